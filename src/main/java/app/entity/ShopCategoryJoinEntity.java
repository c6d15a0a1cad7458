/*
 * Holds one shop-to-category link as an immutable pair of integer ids, built either from raw ids
 * or from a shop DTO and a category DTO. Equality and hashing use both ids, in the order shopId,
 * categoryId.
 */
package app.entity;

import com.brivirio.and.models.dto.CategoryDto;
import com.brivirio.and.models.dto.ShopDto;

/**
 * Data class that holds the many-to-many relation between the categories and shops
 */
public final class ShopCategoryJoinEntity {

    private final int shopId;
    private final int categoryId;

    public ShopCategoryJoinEntity(int shopId, int categoryId) {
        this.shopId = shopId;
        this.categoryId = categoryId;
    }


    /**
     * Creates a shop <-> category relation entity
     */
    public ShopCategoryJoinEntity(ShopDto shop, CategoryDto category) {
        // The shop id comes from getIdClient, and a missing id on either side becomes -1. A shop
        // with id 3 and a category without an id yield (3, -1), which equals every other such pair
        // for that shop. A null shop or category throws a NullPointerException at its first getter
        // call.
        this(
                shop.getIdClient() != null ? shop.getIdClient() : -1,
                category.getIdCategory() != null ? category.getIdCategory() : -1
        );
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final int getShopId() {
        return shopId;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ShopCategoryJoinEntity)) return false;
        ShopCategoryJoinEntity that = (ShopCategoryJoinEntity) other;
        if (shopId != that.shopId) return false;
        if (categoryId != that.categoryId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = shopId;
        result = 31 * result + categoryId;
        return result;
    }

    @Override
    public java.lang.String toString() {
        return "ShopCategoryJoinEntity(shopId=" + shopId + ", categoryId=" + categoryId + ")";
    }
}
