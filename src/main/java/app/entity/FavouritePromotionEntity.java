/*
 * Pairs a nullable Long id with a promotion id. The one-argument constructor leaves the id null,
 * and equality, hashing and toString use both values.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FavouritePromotionEntity
{
    private final Long id;
    private final int promotionId;
    
    public FavouritePromotionEntity(Long id, int promotionId) {
        this.id = id;
        this.promotionId = promotionId;
    }
    
    public FavouritePromotionEntity(int promotionId) {
        this(null, promotionId);
    }
    
    public final Long getId() {
        return this.id;
    }
    
    public final int getPromotionId() {
        return this.promotionId;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavouritePromotionEntity)) return false;
        FavouritePromotionEntity favouritePromotionEntity = (FavouritePromotionEntity)o;
        // Intrinsics.areEqual treats two null ids as equal. So two instances built with the
        // one-argument constructor for the same promotion are equal.
        return (!Intrinsics.areEqual(this.id, favouritePromotionEntity.id)) ? false : (!!(this.promotionId == favouritePromotionEntity.promotionId));
    }
    
    public int hashCode() {
        // A null id hashes as 0. For example, a null id with promotion 7 gives 0 * 31 + 7 = 7.
        return ((this.id == null) ? 0 : this.id.hashCode()) * 31 + this.promotionId;
    }
    
    public String toString() {
        return "FavouritePromotionEntity(id=" + this.id + ", promotionId=" + this.promotionId + ')';
    }
}
