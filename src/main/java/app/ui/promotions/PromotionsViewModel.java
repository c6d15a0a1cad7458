package app.ui.promotions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import base.BaseViewModel;

import app.data.PromotionRepository;
import data.Resource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.listing.PromotionListItem;

import model.Promotion;

import rx.RxTransformer;

/**
 * Reloads promotions from the repository each time a refresh fires. Search results travel
 * separately through onResults and getPromotionsResult.
 */
public final class PromotionsViewModel extends BaseViewModel {
    /**
     * Read only when a refresh fires, so a change takes effect on the next refresh.
     */
    private boolean favouriteOnly;
    private final PromotionRepository promotionsRepository;
    private final androidx.lifecycle.t_2<Integer> refreshTrigger;
    private final androidx.lifecycle.t_2<List<PromotionListItem>> promotionsResult;
    private final Lazy promotions$delegate;

    public PromotionsViewModel(PromotionRepository promotionsRepository, RxTransformer rxTransformer) {
        super(rxTransformer);
        this.promotionsRepository = promotionsRepository;
        refreshTrigger = new androidx.lifecycle.t_2<>();
        promotionsResult = new androidx.lifecycle.t_2<>();
        // every refresh trigger reloads the promotions from the repository
        promotions$delegate = LazyKt.lazy(() -> Transformations.switchMap(refreshTrigger,
                trigger -> Transformations.map(this.promotionsRepository.getPromotions(favouriteOnly),
                        resource -> resource.map(list -> {
                            List<PromotionListItem> items;
                            if (list != null) {
                                items = new ArrayList<>(q8.h_2.i(list, 10));
                                for (Promotion promotion : list) {
                                    items.add(new PromotionListItem(promotion));
                                }
                            } else {
                                items = q8.h_2.c();
                            }
                            // The fresh items are stored before returning. A non-empty query is
                            // run again, so search results follow the reloaded data.
                            setItems(items);
                            if (getQuery().length() > 0) {
                                search(getQuery());
                            }
                            return q8.h_2.u(items);
                        }))));
    }

    @Override
    public void onResults(List results) {
        // Search results arrive here and reach the fragment through getPromotionsResult, separate
        // from the promotions resource.
        promotionsResult.l(results);
    }

    public final LiveData<Resource<List<PromotionListItem>>> getPromotions() {
        Object value = promotions$delegate.getValue();
        return (LiveData) value;
    }

    public final LiveData<List<PromotionListItem>> getPromotionsResult() {
        return promotionsResult;
    }

    /**
     * Triggers a fetch.
     */
    public final void refresh() {
        refreshTrigger.l(1);
    }

    public final void setFavouriteOnly(boolean favouriteOnly) {
        this.favouriteOnly = favouriteOnly;
    }
}
