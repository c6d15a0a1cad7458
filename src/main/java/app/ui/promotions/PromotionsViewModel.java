/*
 * Holds the promotions list state for PromotionsFragment. Each refresh posts to refreshTrigger,
 * and the switchMap built in the constructor fetches again from the repository with the current
 * favouriteOnly flag. It turns each ShopSchedule into a PromotionItem, passes the items to
 * setItems and runs any active search again. Results given to onResults are posted to
 * promotionsResult for the fragment's search observer.
 */
package app.ui.promotions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.base.BaseViewModel;

import app.data.PromotionRepository;
import app.data.Resource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.listing.PromotionItem;

import app.model.ShopSchedule;

import app.rx.RxTransformer;

public final class PromotionsViewModel extends BaseViewModel {
    /**
     * Read only when a trigger fires, so a change affects the next fetch, not one already running.
     */
    private boolean favouriteOnly;
    private final PromotionRepository promotionsRepository;
    private final androidx.lifecycle.MutableLiveData<Integer> refreshTrigger;
    private final androidx.lifecycle.MutableLiveData<List<PromotionItem>> promotionsResult;
    private final Lazy promotionsLazy;

    public PromotionsViewModel(PromotionRepository promotionsRepository, RxTransformer rxTransformer) {
        super(rxTransformer);
        this.promotionsRepository = promotionsRepository;
        refreshTrigger = new androidx.lifecycle.MutableLiveData<>();
        promotionsResult = new androidx.lifecycle.MutableLiveData<>();
        // every refresh trigger reloads the promotions from the repository
        promotionsLazy = LazyKt.lazy(() -> Transformations.switchMap(refreshTrigger,
                trigger -> Transformations.map(this.promotionsRepository.fetchPromotions(favouriteOnly),
                        resource -> resource.map(list -> {
                            List<PromotionItem> items;
                            if (list != null) {
                                // Presizes the list to the source size, or to 10 when the source
                                // is not a Collection.
                                items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                                for (ShopSchedule promotion : list) {
                                    items.add(new PromotionItem(promotion));
                                }
                            } else {
                                items = kotlin.collections.CollectionsKt.emptyList();
                            }
                            // Stores the full items for searching, then applies a non-empty query
                            // again so search results follow the new data.
                            setItems(items);
                            if (getQuery().length() > 0) {
                                search(getQuery());
                            }
                            // A copy is returned, so later changes to items do not alter the
                            // emitted list.
                            return kotlin.collections.CollectionsKt.toList(items);
                        }))));
    }

    @Override
    public void onResults(List results) {
        // postValue accepts results from any thread; observers receive them on the main thread.
        promotionsResult.postValue(results);
    }

    public final LiveData<Resource<List<PromotionItem>>> getPromotions() {
        Object value = promotionsLazy.getValue();
        return (LiveData) value;
    }

    public final LiveData<List<PromotionItem>> getPromotionsResult() {
        return promotionsResult;
    }

    /**
     * Triggers a fetch.
     */
    public final void refresh() {
        // The value itself is ignored; only the emission matters, since the switchMap starts a new
        // fetch on each one.
        refreshTrigger.postValue(1);
    }

    public final void setFavouriteOnly(boolean favouriteOnly) {
        this.favouriteOnly = favouriteOnly;
    }
}
