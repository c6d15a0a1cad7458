/*
 * Mutable schedule entry with an id, name, description, a long timestamp and an active flag; the
 * string setters reject null and the numeric and boolean setters store values unchecked.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopSchedule {

	private boolean active;
	private String description;
	private int id;
	private String name;
	private long timestamp;
	/**
	 * Only the strings need initial values; id and timestamp start at zero and active at false by
	 * field defaults.
	 */
	public ShopSchedule() {

		this.description = "";
		this.name = "";
	}

	public final void setDescription(String description) {
		Intrinsics.checkNotNullParameter(description, "<set-?>");
		this.description = description;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final int getId() {
		return this.id;
	}

	public final String getDescription() {
		return this.description;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final String getName() {
		return this.name;
	}

}
