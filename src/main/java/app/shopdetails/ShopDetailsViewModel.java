/*
 * Holds the state of a shop details screen, driven by a single shop id. selectShop posts the id
 * into shopIdLiveData, which feeds two independent switchMap chains. One loads the shop's screen
 * state from ShopRepository. The other fetches promotions for that id from PromotionRepository and
 * turns them into title-sorted PromotionItem lists through ShopListMapper. Neither stream emits
 * until an id is first selected. Marking a shop as favorite goes straight to the repository and
 * does not touch these streams.
 */
package app.shopdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel2;

import app.data.PromotionRepository;
import app.data.Resource;
import app.data.ShopRepository;

import kotlin.jvm.internal.Intrinsics;

import app.listing.PromotionItem;

import app.model.ShopScreenState;

import java.util.List;

public final class ShopDetailsViewModel extends BaseViewModel2 {

    private final ShopRepository shopsRepository;
    private final PromotionRepository promotionsRepository;
    /**
     * Single source of the selected id; both derived streams restart whenever it emits.
     */
    private final MutableLiveData<Integer> shopIdLiveData;
    private final LiveData<Resource<List<PromotionItem>>> shopListLiveData;
    private final LiveData<Resource<ShopScreenState>> shopDetailsLiveData;

    public ShopDetailsViewModel(ShopRepository shopsRepository, PromotionRepository promotionsRepository) {
        super();
        Intrinsics.checkNotNullParameter(shopsRepository, "shopsRepository");
        Intrinsics.checkNotNullParameter(promotionsRepository, "promotionsRepository");
        this.shopsRepository = shopsRepository;
        this.promotionsRepository = promotionsRepository;
        shopIdLiveData = new MutableLiveData<>();
        // Each new id swaps in a fresh repository LiveData and stops forwarding results from the
        // previous one.
        LiveData switchMap = Transformations.switchMap(shopIdLiveData, integer -> loadShopDetails(this, integer));
        Intrinsics.checkNotNullExpressionValue(switchMap, "switchMap(shopIdLiveData\u2026ShopDetails(it)\n        }");
        shopDetailsLiveData = switchMap;
        LiveData switchMap2 = Transformations.switchMap(shopIdLiveData, integer -> loadShopList(this, integer));
        Intrinsics.checkNotNullExpressionValue(switchMap2, "switchMap(shopIdLiveData\u2026}\n            }\n        }");
        shopListLiveData = switchMap2;
    }

    public final LiveData<Resource<List<PromotionItem>>> getShopList() {
        return this.shopListLiveData;
    }

    public final LiveData<Resource<ShopScreenState>> getShopDetails() {
        return this.shopDetailsLiveData;
    }

    // Only pushes the id when it differs from the current one.
    public final void selectShop(int i) {
        Integer current = shopIdLiveData.getValue();
        // For example, with 7 already held, selectShop(7) posts nothing and neither stream
        // reloads, while selectShop(8) restarts both.
        if (current == null || current != i) {
            shopIdLiveData.postValue(i);
        }
    }

    public final void setShopFavorite(int i, boolean z) {
        // Delegates to the repository without touching shopIdLiveData, so no switchMap chain
        // restarts here.
        this.shopsRepository.recordShopRate(i, z);
    }

    private final Resource<List<PromotionItem>> mapShopList(Resource resource) {
        return resource.map(ShopListMapper.INSTANCE);
    }

    private final LiveData<Resource<ShopScreenState>> loadShopDetails(ShopDetailsViewModel shopReviewsRepositoryProvider, Integer it) {
        return shopReviewsRepositoryProvider.shopsRepository.loadShopRate(it);
    }

    private final LiveData<Resource<List<PromotionItem>>> loadShopList(ShopDetailsViewModel shopReviewsRepositoryProvider, Integer integer) {
        Intrinsics.checkNotNullParameter(shopReviewsRepositoryProvider, "this$0");
        // The id goes to fetchPromotionsByCategory unchanged, and each emitted Resource passes
        // through mapShopList.
        return Transformations.map(shopReviewsRepositoryProvider.promotionsRepository.fetchPromotionsByCategory(integer), resource -> mapShopList(resource));
    }

}
