package app.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.t_2;

import app.base.BaseViewModel;
import app.core.AppExecutors;
import app.data.EventRepository;
import app.data.Resource;
import app.listing.EventListItem;
import app.rx.RxTransformer;
import app.util.Companion;
import app.util.LiveDataExtensions;

import b9.a_2;

import support.kotlin.i_2;
import support.kotlin.j_2;

import com.brivirio.and.App;

import p8.g_2;
import p8.h_2;

import java.util.List;

/**
 * Exposes events as a resource stream that reloads on each reload() call. The last mapped item
 * list is kept separately in eventsResults.
 */
public final class EventsViewModel extends BaseViewModel {
    private final EventRepository eventsRepository;
    private final App app;
    private final AppExecutors executors;
    private final t_2<Integer> reloadTrigger;
    private final t_2<List<EventListItem>> eventsResults;
    private final g_2 eventsLiveData;

    public EventsViewModel(EventRepository eventsRepository, App app, AppExecutors executors, RxTransformer rxTransformer) {
        super(rxTransformer);
        i_2.e(eventsRepository, "eventsRepository");
        i_2.e(app, "app");
        i_2.e(executors, "executors");
        i_2.e(rxTransformer, "rxTransformer");
        this.eventsRepository = eventsRepository;
        this.app = app;
        this.executors = executors;
        this.reloadTrigger = new t_2<>();
        this.eventsResults = new t_2<>();
        // The stream itself is built by EventsLiveDataProvider.b(), which ties it to
        // reloadTrigger.
        this.eventsLiveData = h_2.a(new EventsLiveDataProvider());
    }

    @Override
    public void onResultsLoaded(List results) {
        i_2.e(results, "results");
        this.eventsResults.l(results);
    }

    public final LiveData<Resource<List<EventListItem>>> getEventsLiveData() {
        Object value = eventsLiveData.getValue();
        i_2.d(value, "<get-eventsLiveData>(...)");
        return (LiveData) value;
    }

    public final LiveData<List<EventListItem>> getEventItems() {
        return eventsResults;
    }

    /**
     * Only the signal matters, because loadEvents ignores the trigger value.
     */
    public final void reload() {
        reloadTrigger.l(1);
    }

    public static final EventRepository access$getEventsRepository$p(EventsViewModel viewModel) {
        return viewModel.eventsRepository;
    }

    public static final AppExecutors access$getExecutors$p(EventsViewModel viewModel) {
        return viewModel.executors;
    }

    public static final t_2<Integer> access$getReloadTrigger$p(EventsViewModel viewModel) {
        return viewModel.reloadTrigger;
    }

    /**
     * Lets EventMapper pass freshly mapped items to notifyResults.
     */
    public static final void access$storeResults(EventsViewModel viewModel, List results) {
        viewModel.notifyResults(results);
    }

    // Artyfikat kompilatora (synthetic/lambda access)
    public static final App access$getApp$p(EventsViewModel viewModel) {
        return viewModel.app;
    }

    final class EventsLiveDataProvider extends j_2<LiveData<Resource<List<EventListItem>>>>
            implements a_2<LiveData<Resource<List<EventListItem>>>> {
        EventsLiveDataProvider() {
            super(0);
        }

        /**
         * Maps the repository's events on the worker thread through ResourceMapper. The trigger
         * argument is not used.
         */
        private LiveData loadEvents(EventsViewModel viewModel, Integer trigger) {
            return LiveDataExtensions.mapOnExecutor(Companion.instance, access$getEventsRepository$p(viewModel).loadEvents(), access$getExecutors$p(viewModel).getWorkerThread(), new ResourceMapper(viewModel));
        }

        @Override
        public final LiveData<Resource<List<EventListItem>>> b() {
            t_2<Integer> trigger = access$getReloadTrigger$p(EventsViewModel.this);
            EventsViewModel viewModel = EventsViewModel.this;
            // Every reload signal switches to a freshly loaded events source.
            return d0_2.b(trigger, integer -> loadEvents(viewModel, integer));
        }
    }
}
