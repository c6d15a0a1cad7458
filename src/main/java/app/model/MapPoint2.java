/*
 * Mutable map point holding an integer id, integer x and y coordinates, and a title and
 * description, each set and read on its own through plain accessors.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MapPoint2 {
	private String description;
	private int id;
	private String title;

	private int x;
	private int y;

	/**
	 * Title and description start as empty strings and their setters reject null, so the getters
	 * never return null; id, x and y keep the int default of zero.
	 */
	public MapPoint2() {

		this.title = "";
		this.description = "";
	}

	public final void setTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}

	public final void setDescription(String description) {
		Intrinsics.checkNotNullParameter(description, "<set-?>");
		this.description = description;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getDescription() {
		return this.description;
	}

	public final int getId() {
		return this.id;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
