/*
 * Mutable shop profile combining an id, name, description, email, website, an int count, a long
 * timestamp and an active flag. String fields begin empty and their setters reject null, while the
 * numeric fields start at zero and active at false.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopProfile {
	private boolean active;
	/**
	 * Any int is accepted, negatives included; nothing links it to the other fields.
	 */
	private int count;
	private String description;
	private String email;
	private int id;
	private String name;
	/**
	 * Kept as a long with no unit or range enforced; setTimestamp stores any value as given.
	 */
	private long timestamp;
	private String website;

	public ShopProfile() {

		this.description = "";
		this.name = "";
		this.email = "";
		this.website = "";
	}

	public final void setWebsite(String website) {
		// Every String setter here runs Intrinsics.checkNotNullParameter on the value before assigning it.
		Intrinsics.checkNotNullParameter(website, "<set-?>");
		this.website = website;
	}

	public final void setEmail(String email) {
		Intrinsics.checkNotNullParameter(email, "<set-?>");
		this.email = email;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final void setDescription(String description) {
		Intrinsics.checkNotNullParameter(description, "<set-?>");
		this.description = description;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final int getCount() {
		return this.count;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final int getId() {
		return this.id;
	}

	public final String getEmail() {
		return this.email;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final String getName() {
		return this.name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}
}
