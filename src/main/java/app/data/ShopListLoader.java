/*
 * Produces the shop list for ShopRepository.loadShopList on the disk executor. It picks one of
 * three DAO queries from allShops and categoryId, pairs every row with its promotion position and
 * posts the resulting list.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import app.model.ShopMinimal;
import app.model.ShopSummary;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopListLoader extends Lambda<Unit> implements Function0<Unit> {
    final boolean $allShops;
    final ShopRepository this$0;
    final int $categoryId;
    final MutableLiveData<List<ShopSummary>> $result;

    public final void execute() {
        Iterable<ShopMinimal> items;
        // allShops takes precedence: when it is true, categoryId is ignored whatever its value.
        if (this.$allShops) {
            items = ShopRepository.access$getShopDao$p(this.this$0).getAllShopCounters();
        } else {
            // -1 means no category filter
            items = this.$categoryId == -1 ? ShopRepository.access$getShopDao$p(this.this$0).getAllCounterItems() : ShopRepository.access$getShopDao$p(this.this$0).getCountersForShop(this.$categoryId);
        }
        ShopRepository repository = this.this$0;
        List<ShopSummary> summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        // One getPositionById query per item, in the order the DAO returned them; an empty source
        // posts an empty list, not null.
        for (ShopMinimal item : items) {
            summaries.add(new ShopSummary(item, ShopRepository.access$getPromotionDao$p(repository).getPositionById(item.getId())));
        }
        this.$result.postValue(summaries);
    }

    /**
     * Argument order is allShops, repository, categoryId, result, which is the order
     * ShopRepository passes them in.
     */
    ShopListLoader(boolean z, ShopRepository shopRepository, int i, MutableLiveData<List<ShopSummary>> mutableLiveData) {
        super(0);
        this.$allShops = z;
        this.this$0 = shopRepository;
        this.$categoryId = i;
        this.$result = mutableLiveData;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
