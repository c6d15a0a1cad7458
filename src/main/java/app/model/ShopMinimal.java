/*
 * Mutable minimal shop reference with an int id, a name and an address, whose strings start empty
 * and whose setters reject null; ShopSummary falls back to a new instance of it.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopMinimal {
	private String address;
	private int id;
	private String name;

	/**
	 * Id is left at its default of zero.
	 */
	public ShopMinimal() {
		this.name = "";
		this.address = "";
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setAddress(String address) {
		Intrinsics.checkNotNullParameter(address, "<set-?>");
		this.address = address;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final int getId() {
		return this.id;
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getName() {
		return this.name;
	}
}
