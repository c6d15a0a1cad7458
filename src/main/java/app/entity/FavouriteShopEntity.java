/*
 * Pairs a nullable Long id with a shop id, and the one-argument constructor leaves the id null.
 * equals, hashCode and toString cover both values.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteShopEntity
{
    private final Long id;
    private final int shopId;
    
    public FavouriteShopEntity(Long id, int shopId) {
        this.id = id;
        this.shopId = shopId;
    }
    
    public FavouriteShopEntity(int shopId) {
        this(null, shopId);
    }
    
    public final Long getId() {
        return this.id;
    }
    
    public final int getShopId() {
        return this.shopId;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavouriteShopEntity)) return false;
        FavouriteShopEntity favouriteShopEntity = (FavouriteShopEntity)o;
        // Ids are compared with Intrinsics.areEqual, so null matches null, and a null id never
        // matches one that is set.
        return (!Intrinsics.areEqual(this.id, favouriteShopEntity.id)) ? false : (!!(this.shopId == favouriteShopEntity.shopId));
    }
    
    public int hashCode() {
        // For example, id 2L with shop 5 hashes to 2 * 31 + 5 = 67, because Long.hashCode of 2 is
        // 2.
        return ((this.id == null) ? 0 : this.id.hashCode()) * 31 + this.shopId;
    }
    
    public String toString() {
        return "FavouriteShopEntity(id=" + this.id + ", shopId=" + this.shopId + ')';
    }
}
