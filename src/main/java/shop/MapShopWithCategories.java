/*
 * Holder pairing a shop's map details with its category ids and promotion count. equals, hashCode
 * and toString are value-based over all three fields.
 */
package shop;

import kotlin.jvm.internal.Intrinsics;

import app.model.MapShopDetails;

import java.util.List;

public final class MapShopWithCategories {
    private final MapShopDetails mapShopDetails;
    private final List<Integer> categoriesIds;
    private final int promotionsCount;

    /**
     * Both references must be non-null or the Kotlin parameter check throws. The list is stored as
     * passed, so later changes by the caller alter equals and hashCode results.
     */
    public MapShopWithCategories(MapShopDetails mapShopDetails, List<Integer> categoriesIds, int promotionsCount) {
        Intrinsics.checkNotNullParameter(mapShopDetails, "mapShopDetails");
        Intrinsics.checkNotNullParameter(categoriesIds, "categoriesIds");
        this.mapShopDetails = mapShopDetails;
        this.categoriesIds = categoriesIds;
        this.promotionsCount = promotionsCount;
    }

    public final List<Integer> getCategoriesIds() {
        return this.categoriesIds;
    }

    public final MapShopDetails getMapShopDetails() {
        return this.mapShopDetails;
    }

    public final int getPromotionsCount() {
        return this.promotionsCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapShopWithCategories)) {
            return false;
        }
        MapShopWithCategories mapShopWithCategories = (MapShopWithCategories) other;
        if (!Intrinsics.areEqual(this.mapShopDetails, mapShopWithCategories.mapShopDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoriesIds, mapShopWithCategories.categoriesIds)) {
            return false;
        }
        return this.promotionsCount == mapShopWithCategories.promotionsCount;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31. For example, details hash 2, categories
        // hash 3 and count 4 give (2*31+3)*31+4 = 2019. Equal objects agree because equals
        // compares the same three fields.
        return (((this.mapShopDetails.hashCode() * 31) + this.categoriesIds.hashCode()) * 31) + this.promotionsCount;
    }

    @Override
    public String toString() {
        return "MapShopDetailsWithCategoriesAndPromotions(mapShopDetails=" + this.mapShopDetails + ", categoriesIds=" + this.categoriesIds + ", promotionsCount=" + this.promotionsCount + ')';
    }
}
