/*
 * Holds the events screen state: a reload trigger, a lazily built stream of loaded events, and the
 * latest list pushed by onResults. Each reload() posts to the trigger, and the stream switches to
 * a new repository load. That load's Resource is mapped on the worker thread by ResourceMapper and
 * EventMapper, which sort and format the items and hand them to setItems. Nothing loads until
 * reload() has been called at least once while getEventsLiveData() is observed, since switchMap
 * only reacts to trigger values while it is active.
 */
package app.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.core.AppExecutors;
import app.data.EventRepository;
import app.data.Resource;
import app.listing.EventListItem;
import app.rx.RxTransformer;
import app.util.LiveDataTransformations;
import app.util.LiveDataExtensions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brivirio.and.App;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class EventsViewModel extends BaseViewModel {
    private final EventRepository eventsRepository;
    private final App app;
    private final AppExecutors executors;
    /**
     * Only its arrival matters; the posted value itself is never read by the load.
     */
    private final MutableLiveData<Integer> reloadTrigger;
    /**
     * Latest list from onResults, exposed read-only by getEventItems.
     */
    private final MutableLiveData<List<EventListItem>> eventsResults;
    /**
     * Built on the first getEventsLiveData call, so a view model that is never asked for the
     * stream never subscribes to the trigger.
     */
    private final Lazy eventsLiveData;

    public EventsViewModel(EventRepository eventsRepository, App app, AppExecutors executors, RxTransformer rxTransformer) {
        super(rxTransformer);
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(executors, "executors");
        Intrinsics.checkNotNullParameter(rxTransformer, "rxTransformer");
        this.eventsRepository = eventsRepository;
        this.app = app;
        this.executors = executors;
        this.reloadTrigger = new MutableLiveData<>();
        this.eventsResults = new MutableLiveData<>();
        // The stream itself is built by EventsLiveDataProvider.invoke(), which ties it to
        // reloadTrigger.
        this.eventsLiveData = LazyKt.lazy(new EventsLiveDataProvider());
    }

    /**
     * postValue makes the update legal from any thread; several posts before the main thread runs
     * deliver only the last list to observers.
     */
    @Override
    public void onResults(List results) {
        Intrinsics.checkNotNullParameter(results, "results");
        this.eventsResults.postValue(results);
    }

    /**
     * Reads the lazy value, which creates the switchMap stream once; later calls return that same
     * LiveData.
     */
    public final LiveData<Resource<List<EventListItem>>> getEventsLiveData() {
        Object value = eventsLiveData.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-eventsLiveData>(...)");
        return (LiveData) value;
    }

    public final LiveData<List<EventListItem>> getEventItems() {
        return eventsResults;
    }

    /**
     * Because this is a postValue, two reloads in quick succession may fold into a single load.
     */
    public final void reload() {
        reloadTrigger.postValue(1);
    }

    /**
     * Static accessors like this one let the nested provider and the mapper classes reach the
     * private fields.
     */
    public static final EventRepository eventsRepositoryOf(EventsViewModel viewModel) {
        return viewModel.eventsRepository;
    }

    public static final AppExecutors executorsOf(EventsViewModel viewModel) {
        return viewModel.executors;
    }

    public static final MutableLiveData<Integer> reloadTriggerOf(EventsViewModel viewModel) {
        return viewModel.reloadTrigger;
    }

    /**
     * Lets EventMapper pass freshly mapped items to setItems.
     */
    public static final void storeResults(EventsViewModel viewModel, List results) {
        viewModel.setItems(results);
    }

    // Artyfikat kompilatora (synthetic/lambda access)
    public static final App appOf(EventsViewModel viewModel) {
        return viewModel.app;
    }

    final class EventsLiveDataProvider extends Lambda<LiveData<Resource<List<EventListItem>>>>
            implements Function0<LiveData<Resource<List<EventListItem>>>> {
        EventsLiveDataProvider() {
            super(0);
        }

        /**
         * The trigger argument is unused; each call starts a fresh repository load and maps it off
         * the main thread on the worker executor.
         */
        private LiveData loadEvents(EventsViewModel viewModel, Integer trigger) {
            return LiveDataExtensions.mapOnExecutor(LiveDataTransformations.instance, eventsRepositoryOf(viewModel).loadEvents(), executorsOf(viewModel).getWorkerThread(), new ResourceMapper(viewModel));
        }

        @Override
        public final LiveData<Resource<List<EventListItem>>> invoke() {
            MutableLiveData<Integer> trigger = reloadTriggerOf(EventsViewModel.this);
            EventsViewModel viewModel = EventsViewModel.this;
            // Every reload signal switches to a freshly loaded events source.
            return Transformations.switchMap(trigger, integer -> loadEvents(viewModel, integer));
        }
    }
}
