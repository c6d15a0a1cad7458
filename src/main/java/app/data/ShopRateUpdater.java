/*
 * Adds or removes one favourite-shop row on the disk executor for ShopRepository.recordShopRate;
 * it posts nothing back, so callers are not told when the write finishes.
 */
package app.data;

import app.entity.FavouriteShopEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopRateUpdater extends Lambda<Unit> implements Function0<Unit> {
    final boolean $favourite;
    final ShopRepository this$0;
    final int $shopId;

    public final void execute() {
        // true inserts a new FavouriteShopEntity for the id; false deletes by that same id.
        if (this.$favourite) {
            ShopRepository.access$getShopDao$p(this.this$0).insertShop(new FavouriteShopEntity(this.$shopId));
        } else {
            ShopRepository.access$getShopDao$p(this.this$0).deleteShop(this.$shopId);
        }
    }

    ShopRateUpdater(boolean z, ShopRepository shopRepository, int i) {
        super(0);
        this.$favourite = z;
        this.this$0 = shopRepository;
        this.$shopId = i;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
