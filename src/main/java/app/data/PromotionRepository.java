/*
 * Serves promotion data from PromotionDaoBase as LiveData of Resource, refreshing it from the
 * events endpoint through NetworkBoundResource instances. Every resource sends the same
 * fetchEvents request and saves through savePromotionResponse. That save keeps only events whose
 * category id is among the PROMOTION category ids, deletes the incoming ids and upserts the mapped
 * PromotionEntity rows. All four resources share the single key PromotionFetchRateKey on a
 * five-minute RateLimiter, so an acquire by one holds back the others' timed refresh until the
 * window passes, and a failure in any of them clears it for all. Favourite changes run separately
 * on the disk executor.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.dao.PromotionDaoBase;
import app.dao.ShopDao;
import app.entity.PromotionEntity;
import app.model.ShopSchedule;
import app.network.ApiResponse;
import app.network.ApiService;
import shop.PromotionWithMapShop;

import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.EventDto;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromotionRepository {

	public static final Companion Companion = new Companion(null);

	private final ApiService apiServices;
	private final PromotionDaoBase promotionDao;
	private final ShopDao shopDao;
	private final AppExecutors executors;
	/**
	 * Shared by every resource in this repository under one key, so its state couples them.
	 */
	private final RateLimiter<String> rateLimiter;

	public PromotionRepository(ApiService apiServices, PromotionDaoBase promotionDao, ShopDao shopDao, AppExecutors executors) {
		this.apiServices =  apiServices;
		this.promotionDao =  promotionDao;
		this.shopDao =  shopDao;
		this.executors =  executors;
		// Five minutes gives a window of 300,000 ms.
		this.rateLimiter = new RateLimiter<>(5, TimeUnit.MINUTES);
	}

	public static final ApiService getApiServices(PromotionRepository repository) {
		ApiService apiServices = repository.apiServices;
		return apiServices;
	}

	public static final PromotionDaoBase getPromotionDao(PromotionRepository repository) {
		PromotionDaoBase promotionDao = repository.promotionDao;
		return promotionDao;
	}

	public static final ShopDao getShopDao(PromotionRepository repository) {
		ShopDao shopDao = repository.shopDao;
		return shopDao;
	}

	public static final AppExecutors getExecutors(PromotionRepository repository) {
		AppExecutors executors = repository.executors;
		return executors;
	}

	public static final RateLimiter getRateLimiter(PromotionRepository repository) {
		RateLimiter rateLimiter = repository.rateLimiter;
		return rateLimiter;
	}

	/**
	 * A null wrapper or null data leaves the database untouched; otherwise the steps run as
	 * filter, map, delete, then upsert.
	 */
	private final void savePromotions(DataWrapperDto<EventDto> data) {
		if (data != null) {
			Iterable<EventDto> xs = data.getData();
			if (xs != null) {
				ArrayList<EventDto> list = new ArrayList<>();

				for (EventDto it : xs) {
					// Events outside the PROMOTION category ids are dropped, so they are neither
					// deleted nor written here.
					if (CollectionsKt.contains(EventDtoCategoryIdType.PROMOTION.getCategoryIds(), it.getIdEventCategory())) {
						list.add(it);
					}
				}

				ArrayList<PromotionEntity> cacheList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

				for (EventDto it : list) {
					cacheList.add(new PromotionEntity(it));
				}

				PromotionDaoBase dao = this.promotionDao;
				ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheList, 10));
				Iterator<PromotionEntity> iterator = cacheList.iterator();

				while (iterator.hasNext()) {
					ids.add(iterator.next().getId());
				}

				// deleteByIds receives the ids of the kept entities and runs before upsert; if no
				// event matches, both calls get empty lists.
				dao.deleteByIds(ids);
				this.promotionDao.upsert(cacheList);
			}
		}
	}

	/**
	 * shoppingHours picks the local query: getShoppingHours when true, getHolidays when false.
	 */
	public final LiveData<Resource<List<ShopSchedule>>> fetchPromotions(boolean shoppingHours) {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<List<ShopSchedule>> loadFromDb() {
				return shoppingHours ? getPromotionDao(PromotionRepository.this).getShoppingHours() : getPromotionDao(PromotionRepository.this).getHolidays();
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<ShopSchedule> data) {
				// With shoppingHours true this returns false at once, and because &&
				// short-circuits, tryAcquire is not called, so no request is made and the shared
				// key's timestamp is left as it was.
				return !shoppingHours && (getRateLimiter(PromotionRepository.this).tryAcquire("PromotionFetchRateKey") || data == null || data.isEmpty());
			}

			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(PromotionRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(PromotionRepository.this).clear("PromotionFetchRateKey");
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				PromotionRepository.savePromotionResponse(PromotionRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * categoryId is used only in the local getHolidayHoursByDay query; the refresh sends the same
	 * fetchEvents request as the other resources.
	 */
	public final LiveData<Resource<List<ShopSchedule>>> fetchPromotionsByCategory(int categoryId) {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(PromotionRepository.this), 0, 1, null);
			}

			@Override
			protected LiveData<List<ShopSchedule>> loadFromDb() {
				return getPromotionDao(PromotionRepository.this).getHolidayHoursByDay(categoryId);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(PromotionRepository.this).clear("PromotionFetchRateKey");
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<ShopSchedule> data) {
				return (PromotionRepository.getRateLimiter(PromotionRepository.this).tryAcquire("PromotionFetchRateKey") || data == null || data.isEmpty());
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				PromotionRepository.savePromotionResponse(PromotionRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * Uses the typed NetworkBoundResource, so its hooks override directly without Object casts.
	 */
	public final LiveData<Resource<PromotionWithMapShop>> fetchPromotionDetail(int promotionId) {
		final AppExecutors appExecutors = this.executors;
		return (new NetworkBoundResource<PromotionWithMapShop, DataWrapperDto<EventDto>>(appExecutors) {
			@Override
			protected LiveData<PromotionWithMapShop> loadFromDb() {
				// A fresh MutableLiveData is returned empty on each call and filled later, when
				// PromotionDetailLoader posts from the disk executor.
				MutableLiveData<PromotionWithMapShop> liveData = new MutableLiveData<>();
				getExecutors(PromotionRepository.this).executeOnDisk(new PromotionDetailLoader(PromotionRepository.this, promotionId, liveData));
				return liveData;
			}

			@Override
			protected boolean shouldFetch(PromotionWithMapShop promotion) {
				// A null posted by the loader (no stored promotion) triggers a fetch even inside
				// the rate window.
				return (getRateLimiter(PromotionRepository.this).tryAcquire("PromotionFetchRateKey") || promotion == null);
			}

			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(PromotionRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(PromotionRepository.this).clear("PromotionFetchRateKey");
			}

			@Override
			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				PromotionRepository.savePromotionResponse(PromotionRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * Serves the list from getHolidayIds and refreshes it under the same shared key as the other
	 * promotion resources.
	 */
	public final LiveData<Resource<List<Integer>>> fetchPromotionIds() {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<EventDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchEvents(getApiServices(PromotionRepository.this), 0, 1, null);
			}

			@Override
			protected LiveData<List<Integer>> loadFromDb() {
				return getPromotionDao(PromotionRepository.this).getHolidayIds();
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(PromotionRepository.this).clear("PromotionFetchRateKey");
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<Integer> data) {
				return (getRateLimiter(PromotionRepository.this).tryAcquire("PromotionFetchRateKey") || data == null || data.isEmpty());
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<EventDto> response) {
				PromotionRepository.savePromotionResponse(PromotionRepository.this, response);
			}
		}).getAsLiveData();
	}

	/**
	 * Returns at once; the insert or delete runs later on the disk executor, and the caller gets
	 * no completion signal.
	 */
	public final void refreshPromotion(int promotionId, boolean insert) {
		this.executors.executeOnDisk(new PromotionRefresher(insert, this, promotionId));
	}

	/**
	 * Static entry used by each resource's saveCallResult; the raw DataWrapperDto is passed
	 * straight on to savePromotions.
	 */
	public static final void savePromotionResponse(PromotionRepository repository, DataWrapperDto dto) {
		repository.savePromotions(dto);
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
