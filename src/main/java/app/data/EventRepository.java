/*
 * Keeps events from ApiService in EventDao and exposes them through two NetworkBoundResource
 * variants, one for the whole list and one for a single event id. Both variants fetch the same
 * full event list and store it through saveEventDtos. They also share one rate limiter key, so a
 * load of either kind draws on the same five-minute window, and a failed fetch in either clears
 * it. Each load call builds a new local resource.
 */
package app.data;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppExecutors;
import app.dao.EventDao;
import app.entity.EventEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.EventDto;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Writes events through EventDao and reads them back either as a ShopProfile list or as one
 * ShopInfo.
 */
public final class EventRepository {
    public static final Companion companion = new Companion(null);
    private final ApiService apiServices;
    private final AppExecutors executors;
    private final EventDao eventDao;
    /**
     * Shared by loadEvents and loadEvent through the single key EventFetchRateKey.
     */
    private final RateLimiter<String> rateLimiter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultArgMarker) {
            this();
        }
    }

    public EventRepository(ApiService apiServices, EventDao eventDao, AppExecutors executors) {
        Intrinsics.checkNotNullParameter(apiServices, "apiServices");
        Intrinsics.checkNotNullParameter(eventDao, "eventDao");
        Intrinsics.checkNotNullParameter(executors, "executors");
        this.apiServices = apiServices;
        this.eventDao = eventDao;
        this.executors = executors;
        this.rateLimiter = new RateLimiter<>(5, TimeUnit.MINUTES);
    }

    // Keeps only the event category, then replaces the stored events with them.
    private final void saveEventDtos(DataWrapperDto<EventDto> dto) {
        // A null wrapper or null data list returns early and leaves the table as it is.
        if (dto != null) {
            Iterable data = dto.getData();
            if (data != null) {
                Iterable items = data;
                Collection filtered = new ArrayList();
                for (Object element : items) {
                    EventDto it = (EventDto) element;
                    // An item is kept only when its idEventCategory appears in
                    // EventDtoCategoryIdType.EVENT's id list; other items are never stored, and
                    // their ids are absent from the list handed to deleteNotIn.
                    if (CollectionsKt.contains(EventDtoCategoryIdType.EVENT.getCategoryIds(), it.getIdEventCategory())) {
                        filtered.add(element);
                    }
                }
                Iterable eventDtos = (List) filtered;
                ArrayList<EventEntity> events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eventDtos, 10));
                Iterator it2 = eventDtos.iterator();
                while (it2.hasNext()) {
                    events.add(new EventEntity((EventDto) it2.next()));
                }
                ArrayList<Integer> eventIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                Iterator it3 = events.iterator();
                while (it3.hasNext()) {
                    eventIds.add(((EventEntity) it3.next()).getId());
                }
                // When data is present but nothing passes the filter, both DAO calls still run,
                // each with an empty list.
                this.eventDao.deleteNotIn(eventIds);
                this.eventDao.replaceAll(events);
            }
        }
    }

    public final LiveData<Resource<List<ShopProfile>>> loadEvents() {
        class EventsNetworkBoundResource extends NetworkBoundResource<List<ShopProfile>, DataWrapperDto<EventDto>> {
            final EventRepository repository;

            EventsNetworkBoundResource(EventRepository repository, AppExecutors executors) {
                super(executors);
                this.repository = repository;
            }

            protected void saveCallResult(DataWrapperDto<EventDto> dto) {
                // Runs on the disk executor; loadEvent uses the same method, so both variants
                // store identical rows.
                this.repository.saveEventDtos(dto);
            }

            protected boolean shouldFetch(List<ShopProfile> data) {
                // tryAcquire is evaluated before the null or empty check, so each first database
                // value takes a slot when one is free.
                return this.repository.rateLimiter.tryAcquire("EventFetchRateKey") || data == null || data.isEmpty();
            }

            /**
             * Reaches the DAO through the enclosing EventRepository instead of the repository
             * field, because the base constructor calls this before that field is assigned.
             */
            protected LiveData<List<ShopProfile>> loadFromDb() {
                // Reads summaries, while the save path writes EventEntity rows. Both go through
                // EventDao.
                return EventRepository.this.eventDao.observeSummaries();
            }

            protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
                // Requests the full event list through the ApiService defaults helper; loadEvent
                // issues the same call.
                return ApiService.ApiServiceDefaults.fetchEvents(this.repository.apiServices, 0, 1, null);
            }

            protected void onFetchFailed() {
                this.repository.rateLimiter.clear("EventFetchRateKey");
            }
        }
        return new EventsNetworkBoundResource(this, this.executors).getAsLiveData();
    }

    /**
     * eventId selects only the row that observeShop watches; the network request is not filtered
     * by it.
     */
    public final LiveData<Resource<ShopInfo>> loadEvent(final int eventId) {
        class EventNetworkBoundResource extends NetworkBoundResource<ShopInfo, DataWrapperDto<EventDto>> {
            final EventRepository repository;

            EventNetworkBoundResource(EventRepository repository, AppExecutors executors) {
                super(executors);
                this.repository = repository;
            }

            protected boolean shouldFetch(ShopInfo data) {
                // Unlike the list variant there is no empty check: a single ShopInfo is either
                // present or null, and null forces a fetch.
                return this.repository.rateLimiter.tryAcquire("EventFetchRateKey") || data == null;
            }

            protected LiveData<ShopInfo> loadFromDb() {
                // The DAO comes through the enclosing instance for the same reason as in
                // loadEvents: the repository field is still unset when the base constructor calls
                // this.
                return EventRepository.this.eventDao.observeShop(eventId);
            }

            protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
                // Fetches every event, not only eventId; after the save, loadFromDb runs again and
                // observeShop picks out the requested one.
                return ApiService.ApiServiceDefaults.fetchEvents(this.repository.apiServices, 0, 1, null);
            }

            protected void onFetchFailed() {
                // Clears the key shared with loadEvents, so a failure here also lets the next list
                // load fetch.
                this.repository.rateLimiter.clear("EventFetchRateKey");
            }

            protected void saveCallResult(DataWrapperDto<EventDto> dto) {
                this.repository.saveEventDtos(dto);
            }
        }
        // Each call gets its own resource observing its own eventId.
        return new EventNetworkBoundResource(this, this.executors).getAsLiveData();
    }
}
