/*
 * Builds a MapShopWithCategories for one place on the disk executor and posts it into the
 * MutableLiveData passed in by ShopRepository.loadPlaceDetails. It looks the shop up by the place
 * id, then reads its promotion position and category links by the shop's own id.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import app.model.MapShopDetails;
import app.model.Score;

import kotlin.collections.CollectionsKt;

import shop.MapShopWithCategories;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaceDetailsLoader extends Lambda<Unit> implements Function0<Unit> {
    final ShopRepository this$0;
    final String $placeId;
    final MutableLiveData<MapShopWithCategories> $result;

    public final void execute() {
        MapShopDetails shop = ShopRepository.access$getShopDao$p(this.this$0).getCounterByName(this.$placeId);
        if (shop == null) {
            // Posts null and stops, so no promotion or category query runs for an unknown place
            // id; postValue is used because execute runs off the main thread.
            this.$result.postValue(null);
            return;
        }
        int promoLevel = ShopRepository.access$getPromotionDao$p(this.this$0).getPositionById(shop.getId());
        Iterable<Score> categories = ShopRepository.access$getCategoryDao$p(this.this$0).getShopCategoryLinks(shop.getId());
        // collectionSizeOrDefault presizes the list to the link count when categories is a
        // Collection and to 10 otherwise; only each link's score is kept, in iteration order.
        List<Integer> scores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (Score link : categories) {
            scores.add(link.getScore());
        }
        this.$result.postValue(new MapShopWithCategories(shop, scores, promoLevel));
    }

    PlaceDetailsLoader(ShopRepository shopRepository, String str, MutableLiveData<MapShopWithCategories> mutableLiveData) {
        super(0);
        this.this$0 = shopRepository;
        this.$placeId = str;
        this.$result = mutableLiveData;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
