/*
 * Serves renovation events from BaseRenovationDao as LiveData of Resource, either as a list of
 * ShopProfile or as a single ShopInfo, and refreshes both from the events endpoint via
 * NetworkBoundResource. Both resources save through saveRenovationResponse. That save keeps only
 * events whose category id equals the Renovation category id, passes their ids to deleteExcept and
 * then upserts the mapped RenovationEntity rows. They share EventFetchRateKey on a five-minute
 * RateLimiter, so one acquire delays the other's timed refresh, and a failed fetch in either
 * clears the key.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.core.AppExecutors;
import app.dao.BaseRenovationDao;
import app.entity.RenovationEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.EventDto;
import com.brivirio.and.models.dto.EventDtoType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RenovationRepository {

	public static final Companion Companion = new Companion(null);

	private final ApiService apiServices;
	private final BaseRenovationDao renovationDao;
	private final AppExecutors executors;
	private final RateLimiter<String> rateLimiter;

	public RenovationRepository(ApiService apiServices, BaseRenovationDao renovationDao, AppExecutors executors) {
		this.apiServices =  apiServices;
		this.renovationDao =  renovationDao;
		this.executors =  executors;
		this.rateLimiter = new RateLimiter<>(5, TimeUnit.MINUTES);
	}

	public static final ApiService getApiServices(RenovationRepository repository) {
		ApiService apiServices = repository.apiServices;
		return apiServices;
	}

	public static final BaseRenovationDao getRenovationDao(RenovationRepository repository) {
		BaseRenovationDao renovationDao = repository.renovationDao;
		return renovationDao;
	}

	public static final RateLimiter getRateLimiter(RenovationRepository repository) {
		RateLimiter rateLimiter = repository.rateLimiter;
		return rateLimiter;
	}

	/**
	 * A null wrapper or null data leaves the table untouched.
	 */
	private final void saveRenovations(DataWrapperDto<EventDto> data) {
		if (data != null) {
			Iterable<EventDto> xs = data.getData();
			if (xs != null) {
				ArrayList<EventDto> list = new ArrayList<>();

				for (EventDto it : xs) {
					int categoryId = EventDtoType.Renovation.getCategoryId();
					Integer idEventCategory = it.getIdEventCategory();
					// Events with a null category id are skipped before the int comparison, so no
					// unboxing of null happens.
					if (idEventCategory != null && categoryId == idEventCategory.intValue()) {
						list.add(it);
					}
				}

				ArrayList<RenovationEntity> cacheList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

				for (EventDto it : list) {
					cacheList.add(new RenovationEntity(it));
				}

				BaseRenovationDao dao = this.renovationDao;
				ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheList, 10));
				Iterator<RenovationEntity> iterator = cacheList.iterator();

				while (iterator.hasNext()) {
					ids.add(iterator.next().getId());
				}

				// deleteExcept gets the ids of the kept entities before upsertAll writes them;
				// when nothing matches, both receive empty lists.
				dao.deleteExcept(ids);
				this.renovationDao.upsertAll(cacheList);
			}
		}
	}

	/**
	 * Refreshes when the window has passed or the cached summaries are null or empty.
	 */
	public final LiveData<Resource<List<ShopProfile>>> fetchRenovations() {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(RenovationRepository.this), 0, 1, null);
			}

			@Override
			protected LiveData<List<ShopProfile>> loadFromDb() {
				return getRenovationDao(RenovationRepository.this).getRenovationSummaries();
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(RenovationRepository.this).clear("EventFetchRateKey");
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<ShopProfile> data) {
				return (getRateLimiter(RenovationRepository.this).tryAcquire("EventFetchRateKey") || data == null || data.isEmpty());
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				RenovationRepository.saveRenovationResponse(RenovationRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * A null result from getRenovation(renovationId) forces a fetch regardless of the rate window.
	 */
	public final LiveData<Resource<ShopInfo>> fetchRenovation(int renovationId) {
		final AppExecutors appExecutors = this.executors;
		return (new NetworkBoundResource<ShopInfo, DataWrapperDto<EventDto>>(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(RenovationRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(RenovationRepository.this).clear("EventFetchRateKey");
			}

			@Override
			protected LiveData<ShopInfo> loadFromDb() {
				return getRenovationDao(RenovationRepository.this).getRenovation(renovationId);
			}

			@Override
			protected boolean shouldFetch(ShopInfo renovation) {
				// tryAcquire runs first and records the time whenever it grants, even when the
				// renovation is null.
				return (getRateLimiter(RenovationRepository.this).tryAcquire("EventFetchRateKey") || renovation == null);
			}

			@Override
			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				RenovationRepository.saveRenovationResponse(RenovationRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * Static entry used by both resources' saveCallResult; the raw DataWrapperDto goes straight to
	 * saveRenovations.
	 */
	public static final void saveRenovationResponse(RenovationRepository repository, DataWrapperDto dto) {
		repository.saveRenovations(dto);
	}

	/**
	 * Has no members; the marker constructor only delegates to the private one.
	 */
	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
