/*
 * Holds renovation data for the renovation screen. Calling refresh posts to renovationsTrigger.
 * The lazily built renovations LiveData switch-maps each trigger to a fresh repository fetch,
 * mapped on the worker executor by ResultMapper and ListMapper. Those mappers also push the sorted
 * items into the base view model and re-run any active search. Results reported through onResults
 * go to a separate LiveData that getRenovations exposes.
 */
package renovation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.util.LiveDataTransformations;
import app.util.LiveDataExtensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brivirio.and.App;

import app.base.BaseViewModel;
import app.core.AppExecutors;
import app.data.RenovationRepository;
import app.data.Resource;
import app.listing.EventListItem;
import app.rx.RxTransformer;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class RenovationViewModel extends BaseViewModel {
    private final App app;
    private final AppExecutors executors;
    private final RenovationRepository renovationRepository;
    private final MutableLiveData<Integer> renovationsTrigger;
    private final MutableLiveData<List<EventListItem>> renovationsResults;
    /**
     * Created on the first getRenovationsLiveData call, so the switchMap is wired to the trigger
     * once and every caller shares the same LiveData.
     */
    private final Lazy renovationsLiveData;

    public RenovationViewModel(RenovationRepository renovationRepository, App app, AppExecutors executors, RxTransformer rxTransformer) {
        super(rxTransformer);
        Intrinsics.checkNotNullParameter(renovationRepository, "renovationRepository");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(executors, "executors");
        Intrinsics.checkNotNullParameter(rxTransformer, "rxTransformer");
        this.renovationRepository = renovationRepository;
        this.app = app;
        this.executors = executors;
        this.renovationsTrigger = new MutableLiveData<>();
        this.renovationsResults = new MutableLiveData<>();
        // Reloads the renovations every time the trigger emits.
        final class RenovationsLoader extends Lambda<LiveData<Resource<List<EventListItem>>>>
                implements kotlin.jvm.functions.Function0<LiveData<Resource<List<EventListItem>>>> {
            /**
             * The trigger value is ignored. Every emission, including repeated 1s from refresh,
             * starts a new fetch, and switchMap drops the previous fetch's LiveData.
             */
            private static final LiveData loadRenovations(final RenovationViewModel viewModel, Integer integer) {
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                return LiveDataExtensions.mapOnExecutor(LiveDataTransformations.instance, RenovationViewModel.getRenovationRepository(viewModel).fetchRenovations(), RenovationViewModel.getExecutors(viewModel).getWorkerThread(), new ResultMapper(viewModel));
            }

            RenovationsLoader() {
                super(0);
            }

            @Override
            public final LiveData<Resource<List<EventListItem>>> invoke() {
                return Transformations.switchMap(renovationsTrigger, num -> loadRenovations(RenovationViewModel.this, num));
            }
        }
        this.renovationsLiveData = LazyKt.lazy(new RenovationsLoader());
    }

    /**
     * Uses postValue, so results may arrive from a background thread and the main thread applies
     * them later.
     */
    @Override
    public void onResults(List results) {
        Intrinsics.checkNotNullParameter(results, "results");
        renovationsResults.postValue(results);
    }

    /**
     * These static accessors give ListMapper, ResultMapper and the local loader access to private
     * fields.
     */
    public static final App getApp(RenovationViewModel viewModel) {
        return viewModel.app;
    }

    public static final AppExecutors getExecutors(RenovationViewModel viewModel) {
        return viewModel.executors;
    }

    public static final RenovationRepository getRenovationRepository(RenovationViewModel viewModel) {
        return viewModel.renovationRepository;
    }

    public static final MutableLiveData getRenovationsTrigger(RenovationViewModel viewModel) {
        return viewModel.renovationsTrigger;
    }

    public static final void updateRenovations(RenovationViewModel viewModel, List promotions) {
        viewModel.setItems(promotions);
    }

    public final LiveData<Resource<List<EventListItem>>> getRenovationsLiveData() {
        Object value = this.renovationsLiveData.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-renovationsLiveData>(...)");
        return (LiveData) value;
    }

    public final LiveData<List<EventListItem>> getRenovations() {
        return this.renovationsResults;
    }

    /**
     * Posting the same value each time still re-triggers loading, since LiveData does not compare
     * values. Several posts made before the main thread runs collapse into one.
     */
    public final void refresh() {
        this.renovationsTrigger.postValue(1);
    }
}
