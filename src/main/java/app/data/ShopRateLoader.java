/*
 * Assembles a ShopScreenState for one shop id on the disk executor for
 * ShopRepository.loadShopRate, posting null when the shop row is missing.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import app.entity.CategoryEntity;
import app.entity.ShopEntity;
import app.model.ShopScreenState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopRateLoader extends Lambda<Unit> implements Function0<Unit> {
    final ShopRepository this$0;
    final int $shopId;
    final MutableLiveData<ShopScreenState> $result;

    public final void execute() {
        ShopEntity shop = ShopRepository.access$getShopDao$p(this.this$0).getShopById(this.$shopId);
        // A missing shop posts null and skips the category and count queries.
        if (shop == null) {
            this.$result.postValue(null);
            return;
        }
        List<CategoryEntity> categories = ShopRepository.access$getCategoryDao$p(this.this$0).getForShop(this.$shopId);
        // True only when countByShopId returns more than zero: a count of 0 gives false and 3
        // gives true; the category list is passed on as returned.
        boolean hasCounters = ShopRepository.access$getShopDao$p(this.this$0).countByShopId(this.$shopId) > 0;
        this.$result.postValue(new ShopScreenState(shop, hasCounters, categories));
    }

    ShopRateLoader(ShopRepository shopRepository, int i, MutableLiveData<ShopScreenState> mutableLiveData) {
        super(0);
        this.this$0 = shopRepository;
        this.$shopId = i;
        this.$result = mutableLiveData;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
