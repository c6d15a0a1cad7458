/*
 * Mutable shop record for map display: an int id plus name, logo and place strings, each set
 * through a setter that rejects null and read back unchanged, with all four printed by toString.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MapShopDetails {
	private int id;
	private String logo;
	private String name;
	private String place;

	/**
	 * Id stays zero until setId runs, so a new instance is usable without any setter call.
	 */
	public MapShopDetails() {

		this.name = "";
		this.logo = "";
		this.place = "";
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLogo(String logo) {
		Intrinsics.checkNotNullParameter(logo, "<set-?>");
		this.logo = logo;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final void setPlace(String place) {
		Intrinsics.checkNotNullParameter(place, "<set-?>");
		this.place = place;
	}

	public final int getId() {
		return this.id;
	}

	public final String getLogo() {
		return this.logo;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPlace() {
		return this.place;
	}

	@Override
	public String toString() {
		// Single quotes around each string make leading or trailing spaces visible in the output.
		return "MapShopDetails(id=" + this.id + ", name='" + this.name + "', logo='" + this.logo + "', place='" + this.place + "')";
	}
}
