/*
 * Pairs a promotion's ShopSearchFilter details with a mutable favourite flag and an optional map
 * point for navigation. It compares and hashes by all three fields.
 */
package shop;

import kotlin.jvm.internal.Intrinsics;

import app.model.MapPoint2;
import app.model.ShopSearchFilter;

public final class PromotionWithMapShop {
    private final ShopSearchFilter promotionDetails;
    /**
     * Only mutable field. Because equals and hashCode include it, changing it while the object
     * sits in a hash-based collection leaves it under its old hash.
     */
    private boolean favourite;
    private final MapPoint2 mapShopNavigate;

    /**
     * promotionDetails must be non-null or the Kotlin check throws; mapShopNavigate may be null.
     */
    public PromotionWithMapShop(ShopSearchFilter promotionDetails, boolean favourite, MapPoint2 mapShopNavigate) {
        Intrinsics.checkNotNullParameter(promotionDetails, "promotionDetails");
        this.promotionDetails = promotionDetails;
        this.favourite = favourite;
        this.mapShopNavigate = mapShopNavigate;
    }

    public final MapPoint2 getMapShopNavigate() {
        return this.mapShopNavigate;
    }

    public final ShopSearchFilter getPromotionDetails() {
        return this.promotionDetails;
    }

    public final boolean isFavourite() {
        return this.favourite;
    }

    public final void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromotionWithMapShop)) {
            return false;
        }
        PromotionWithMapShop promotionWithMapShop = (PromotionWithMapShop) other;
        if (!Intrinsics.areEqual(this.promotionDetails, promotionWithMapShop.promotionDetails)) {
            return false;
        }
        if (this.favourite != promotionWithMapShop.favourite) {
            return false;
        }
        // areEqual treats two null navigation points as equal.
        return Intrinsics.areEqual(this.mapShopNavigate, promotionWithMapShop.mapShopNavigate);
    }

    @Override
    public int hashCode() {
        int hashCode = this.promotionDetails.hashCode();

        int favouriteHash = this.favourite ? 1 : 0;

        int i = hashCode * 31;
        // A null navigation point contributes 0. For example, details hash 10, favourite true and
        // no point give (10*31+1)*31+0 = 9641.
        return ((i + favouriteHash) * 31) + (this.mapShopNavigate == null ? 0 : this.mapShopNavigate.hashCode());
    }

    @Override
    public String toString() {
        return "PromotionWithMapShop(promotionDetails=" + this.promotionDetails + ", isFavourite=" + this.favourite + ", mapShopNavigate=" + this.mapShopNavigate + ')';
    }
}
