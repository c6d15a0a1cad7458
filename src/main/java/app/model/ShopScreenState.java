/*
 * Screen state that pairs a ShopEntity with its CategoryEntity list and a selected flag; shop and
 * categories are fixed once built, while selected can be toggled through setSelected.
 */
package app.model;

import java.util.List;

import app.entity.CategoryEntity;
import app.entity.ShopEntity;
import com.brivirio.and.models.dto.ShopDto;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The no-arg constructor supplies a placeholder shop built from an empty ShopDto and the list
 * returned by CollectionsKt.emptyList().
 */
public final class ShopScreenState {
	private List<CategoryEntity> categories;
	private ShopEntity shop;
	private boolean selected;

	public ShopScreenState() {
		this.shop = new ShopEntity(new ShopDto());
		// The list from CollectionsKt.emptyList() is read-only, so callers of getCategories on a
		// default instance must not try to add to it.
		this.categories = CollectionsKt.emptyList();
	}

	public ShopScreenState(ShopEntity shop, boolean selected, List<CategoryEntity> categories) {
		this(); // init default values first

		Intrinsics.checkNotNullParameter(shop, "shopEntity");
		Intrinsics.checkNotNullParameter(categories, "categories");

		// The fields are assigned only after both checks pass, so a null argument throws before
		// the placeholder shop from this() is replaced.
		this.shop = shop;
		this.selected = selected;
		this.categories = categories;
	}

	public final List<CategoryEntity> getCategories() {
		return this.categories;
	}

	public final ShopEntity getShop() {
		return this.shop;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
