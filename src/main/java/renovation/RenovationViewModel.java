package renovation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.t_2;

import app.util.Companion;
import app.util.LiveDataExtensions;

import support.kotlin.i_2;
import support.kotlin.j_2;

import com.brivirio.and.App;

import app.base.BaseViewModel;
import app.core.AppExecutors;
import app.data.RenovationRepository;
import app.data.Resource;
import app.listing.EventListItem;
import app.rx.RxTransformer;

import p8.g_2;
import p8.h_2;

import java.util.List;

/**
 * Reloads renovations from the repository each time the trigger emits. It exposes both the raw
 * resource stream and the mapped item list.
 */
public final class RenovationViewModel extends BaseViewModel {
    private final App app;
    private final AppExecutors executors;
    private final RenovationRepository renovationRepository;
    /**
     * Any value posted here starts a new fetch. loadRenovations never reads the value itself.
     */
    private final t_2<Integer> renovationsTrigger;
    private final t_2<List<EventListItem>> renovationsResults;
    private final g_2 renovationsLiveData;

    public RenovationViewModel(RenovationRepository renovationRepository, App app, AppExecutors executors, RxTransformer rxTransformer) {
        super(rxTransformer);
        i_2.e(renovationRepository, "renovationRepository");
        i_2.e(app, "app");
        i_2.e(executors, "executors");
        i_2.e(rxTransformer, "rxTransformer");
        this.renovationRepository = renovationRepository;
        this.app = app;
        this.executors = executors;
        this.renovationsTrigger = new t_2<>();
        this.renovationsResults = new t_2<>();
        // Reloads the renovations every time the trigger emits.
        final class RenovationsLoader extends j_2<LiveData<Resource<List<EventListItem>>>>
                implements b9.a_2<LiveData<Resource<List<EventListItem>>>> {
            private static final LiveData loadRenovations(final RenovationViewModel viewModel, Integer integer) {
                i_2.e(viewModel, "this$0");
                // Fetch results are mapped on the worker executor through ResultMapper, which also
                // stores the new items in this view model.
                return LiveDataExtensions.mapOnExecutor(Companion.instance, RenovationViewModel.getRenovationRepository(viewModel).fetchRenovations(), RenovationViewModel.getExecutors(viewModel).getWorkerThread(), new ResultMapper(viewModel));
            }

            RenovationsLoader() {
                super(0);
            }

            @Override
            public final LiveData<Resource<List<EventListItem>>> b() {
                return d0_2.b(renovationsTrigger, num -> loadRenovations(RenovationViewModel.this, num));
            }
        }
        this.renovationsLiveData = h_2.a(new RenovationsLoader());
    }

    @Override
    public void publishResults(List results) {
        i_2.e(results, "results");
        // The results published here are what getRenovations exposes.
        renovationsResults.l(results);
    }

    /**
     * These static accessors let the loader and mapper classes reach the private state of a given
     * instance.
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

    public static final t_2 getRenovationsTrigger(RenovationViewModel viewModel) {
        return viewModel.renovationsTrigger;
    }

    /**
     * ListMapper calls this to store the freshly mapped list before any active query is reapplied.
     */
    public static final void updateRenovations(RenovationViewModel viewModel, List promotions) {
        viewModel.setItems(promotions);
    }

    public final LiveData<Resource<List<EventListItem>>> getRenovationsLiveData() {
        // The stored value is cast back to the loader's LiveData type.
        Object value = this.renovationsLiveData.getValue();
        i_2.d(value, "<get-renovationsLiveData>(...)");
        return (LiveData) value;
    }

    public final LiveData<List<EventListItem>> getRenovations() {
        return this.renovationsResults;
    }

    public final void refresh() {
        // The posted value is never read, because only the emission matters for reloading.
        this.renovationsTrigger.l(1);
    }
}
