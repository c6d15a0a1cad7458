/*
 * Holds one shop-to-service link as an immutable pair of integer ids. Value equality lets equal
 * pairs collapse into one entry in hash-based sets and maps.
 */
package app.entity;

/**
 * Data class that holds the many-to-many relation between the services and shops
 */
public final class ServiceShopJoinEntity {

    private final int shopId;
    private final int serviceId;

    public ServiceShopJoinEntity(int shopId, int serviceId) {
        this.shopId = shopId;
        this.serviceId = serviceId;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public final int getShopId() {
        return shopId;
    }

    /**
     * Two links are equal only when both ids match, since the pair carries no other state.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceShopJoinEntity)) return false;
        ServiceShopJoinEntity that = (ServiceShopJoinEntity) other;
        if (shopId != that.shopId) return false;
        if (serviceId != that.serviceId) return false;
        return true;
    }

    /**
     * Order matters in the hash. A shopId of 2 with a serviceId of 5 gives 31*2+5 = 67, while the
     * swapped pair gives 31*5+2 = 157.
     */
    @Override
    public int hashCode() {
        int result = shopId;
        result = 31 * result + serviceId;
        return result;
    }

    @Override
    public java.lang.String toString() {
        return "ServiceShopJoinEntity(shopId=" + shopId + ", serviceId=" + serviceId + ")";
    }
}
