/*
 * Mutable search filter holding a text query, category and sort order, a distance, an open-now
 * flag, and nullable featured and rating values. The query, category and sort order start empty
 * and their setters reject null. The boxed Boolean and Integer can stay null to leave featured and
 * rating unspecified, which the primitive fields cannot express.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopSearchFilter {
	private String category;
	/**
	 * Starts at 0; setDistance accepts any int without a range check.
	 */
	private int distance;
	/**
	 * Null means no featured constraint was set, and getFeatured returns null as is, so callers
	 * must handle it.
	 */
	private Boolean featured;
	private boolean openNow;
	private String query;
	private Integer rating;
	private String sortOrder;

	public ShopSearchFilter() {

		this.query = "";
		this.category = "";
		this.sortOrder = "";
	}

	public final void setSortOrder(String sortOrder) {
		Intrinsics.checkNotNullParameter(sortOrder, "<set-?>");
		this.sortOrder = sortOrder;
	}

	public final void setCategory(String category) {
		Intrinsics.checkNotNullParameter(category, "<set-?>");
		this.category = category;
	}

	public final void setQuery(String query) {
		Intrinsics.checkNotNullParameter(query, "<set-?>");
		this.query = query;
	}

	public final String getSortOrder() {
		return this.sortOrder;
	}

	public final Boolean getFeatured() {
		return this.featured;
	}

	public final String getCategory() {
		return this.category;
	}

	public final Integer getRating() {
		return this.rating;
	}

	public final String getQuery() {
		return this.query;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setFeatured(Boolean featured) {
		this.featured = featured;
	}

	public final void setRating(Integer rating) {
		this.rating = rating;
	}

	public final void setOpenNow(boolean openNow) {
		this.openNow = openNow;
	}

}
