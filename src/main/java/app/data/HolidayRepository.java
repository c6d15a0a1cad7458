/*
 * Serves three cached lists (holidays, shopping hours and holiday hours), each as LiveData of
 * Resource. Each list comes from an anonymous NetworkBoundResource that reads the ScheduleDao,
 * decides whether to call ApiService, and writes the response back through the same DAO. All three
 * share one RateLimiter with a five-hour window but use separate keys, so each list refreshes on
 * its own schedule. A fetch is requested when its key's window has passed or the cached list is
 * null or empty, and a failed fetch clears that key. Saving maps the DTOs to entities, passes
 * their ids to a delete call and then upserts the entities.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.core.AppExecutors;
import app.dao.ScheduleDao;
import app.entity.HolidayEntity;
import app.entity.HolidayHourEntity;
import app.entity.ShoppingHourEntity;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.HolidayDto;
import com.brivirio.and.models.dto.HolidayHourDto;
import com.brivirio.and.models.dto.ShoppingHourDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HolidayRepository {

	public static final Companion Companion = new Companion(null);

	private final ApiService apiServices;
	private final ScheduleDao holidayDao;
	private final AppExecutors executors;
	/**
	 * One limiter for the whole repository, keyed by string; the three resources use
	 * holidaysRateKey, openHoursRateKey and holidaysHoursRateKey, so timestamps never collide
	 * between lists.
	 */
	private final RateLimiter<String> rateLimiter;

	public HolidayRepository(ApiService apiServices, ScheduleDao openHoursDao, AppExecutors executors) {
		this.apiServices =  apiServices;
		this.holidayDao =  openHoursDao;
		this.executors =  executors;
		// Five hours gives a window of 18,000,000 ms per key.
		this.rateLimiter = new RateLimiter<>(5, TimeUnit.HOURS);
	}

	/**
	 * Static accessors let the anonymous resources below read the private fields through a
	 * repository reference.
	 */
	public static final ApiService getApiServices(HolidayRepository repository) {
		ApiService apiServices = repository.apiServices;
		return apiServices;
	}

	public static final ScheduleDao getHolidayDao(HolidayRepository repository) {
		ScheduleDao holidayDao = repository.holidayDao;
		return holidayDao;
	}

	public static final RateLimiter getRateLimiter(HolidayRepository repository) {
		RateLimiter rateLimiter = repository.rateLimiter;
		return rateLimiter;
	}

	/**
	 * Each call builds a new resource; the rate-limit state lives in the repository, not in the
	 * resource, so it carries across calls.
	 */
	public final LiveData<Resource<List<HolidayEntity>>> fetchHolidays() {
		final AppExecutors appExecutors = this.executors;
		
		// The raw NetworkBoundResource type is why shouldFetch and saveCallResult take Object and
		// cast down to the typed overloads further on.
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<HolidayDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchHolidays(getApiServices(HolidayRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				// Clearing the key makes the next tryAcquire return true, so a failed refresh is
				// retried on the next load instead of waiting out the five hours.
				getRateLimiter(HolidayRepository.this).clear("holidaysRateKey");
			}

			@Override
			protected LiveData<List<HolidayEntity>> loadFromDb() {
				return getHolidayDao(HolidayRepository.this).getCoupons();
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<HolidayEntity> data) {
				// tryAcquire is evaluated first and stores the current time whenever it grants;
				// the null or empty check only decides the result inside the window. Example: one
				// hour after a successful acquire, a non-empty list gives false, an empty one
				// gives true.
				return (HolidayRepository.getRateLimiter(HolidayRepository.this).tryAcquire("holidaysRateKey") || data == null || data.isEmpty());
			}

			protected void saveCallResult(DataWrapperDto<HolidayDto> item) {
				// A null response or a null data list leaves the cache untouched.
				if (item != null) {
					Iterable<HolidayDto> xs = item.getData();
					if (xs != null) {
						HolidayRepository holidayRepository = HolidayRepository.this;
						// collectionSizeOrDefault returns the collection's size, or 10 when xs is
						// not a Collection, and is used only as the initial capacity.
						ArrayList<HolidayEntity> cacheList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xs, 10));
						for (HolidayDto dto : xs) {
							cacheList.add(new HolidayEntity(dto));
						}

						ScheduleDao dao = HolidayRepository.getHolidayDao(holidayRepository);
						ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheList, 10));
						Iterator<HolidayEntity> iterator = cacheList.iterator();

						while (iterator.hasNext()) {
							ids.add(iterator.next().getId());
						}

						// The ids of the incoming entities go to deleteCouponsByIds before
						// upsertCoupons writes them; an empty response passes empty lists to both
						// calls.
						dao.deleteCouponsByIds(ids);
						HolidayRepository.getHolidayDao(holidayRepository).upsertCoupons(cacheList);
					}
				}
			}
		}).getAsLiveData();
	}

	/**
	 * Same flow as fetchHolidays, under openHoursRateKey, reading getPromotions and writing
	 * through deletePromotionsByIds and upsertPromotions.
	 */
	public final LiveData<Resource<List<ShoppingHourEntity>>> fetchOpenHours() {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<ShoppingHourDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchShoppingHours(getApiServices(HolidayRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(HolidayRepository.this).clear("openHoursRateKey");
			}

			@Override
			protected LiveData<List<ShoppingHourEntity>> loadFromDb() {
				return getHolidayDao(HolidayRepository.this).getPromotions();
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<ShoppingHourEntity> data) {
				// Same ordering as the holidays check: tryAcquire runs first and records the time
				// when it grants.
				return (HolidayRepository.getRateLimiter(HolidayRepository.this).tryAcquire("openHoursRateKey") || data == null || data.isEmpty());
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<ShoppingHourDto> item) {
				if (item != null) {
					Iterable<ShoppingHourDto> xs = item.getData();
					if (xs != null) {
						HolidayRepository holidayRepository = HolidayRepository.this;
						ArrayList<ShoppingHourEntity> cacheList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xs, 10));
						for (ShoppingHourDto dto : xs) {
							cacheList.add(new ShoppingHourEntity(dto));
						}

						ScheduleDao dao = HolidayRepository.getHolidayDao(holidayRepository);
						ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheList, 10));
						Iterator<ShoppingHourEntity> iterator = cacheList.iterator();

						while (iterator.hasNext()) {
							// Ids here come from getShoppingHourId rather than getId.
							ids.add(iterator.next().getShoppingHourId());
						}

						dao.deletePromotionsByIds(ids);
						HolidayRepository.getHolidayDao(holidayRepository).upsertPromotions(cacheList);
					}
				}
			}
		}).getAsLiveData();
	}

	/**
	 * Same flow again for holiday hours, under holidaysHoursRateKey, reading getBanners and
	 * writing through deleteBannersByIds and upsertBanners.
	 */
	public final LiveData<Resource<List<HolidayHourEntity>>> fetchHolidayHours() {
		final AppExecutors appExecutors = this.executors;
		return (LiveData)(new NetworkBoundResource(appExecutors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<HolidayHourDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchHolidaysHours(getApiServices(HolidayRepository.this), 0, 1, null);
			}

			@Override
			protected void onFetchFailed() {
				getRateLimiter(HolidayRepository.this).clear("holidaysHoursRateKey");
			}

			@Override
			protected LiveData<List<HolidayHourEntity>> loadFromDb() {
				return getHolidayDao(HolidayRepository.this).getBanners();
			}

			@Override
			public boolean shouldFetch(Object value) {
				return this.shouldFetch((List) value);
			}

			protected boolean shouldFetch(List<HolidayHourEntity> data) {
				return (HolidayRepository.getRateLimiter(HolidayRepository.this).tryAcquire("holidaysHoursRateKey") || data == null || data.isEmpty());
			}

			@Override
			public void saveCallResult(Object value) {
				this.saveCallResult((DataWrapperDto) value);
			}

			protected void saveCallResult(DataWrapperDto<HolidayHourDto> item) {
				if (item != null) {
					Iterable<HolidayHourDto> xs = item.getData();
					if (xs != null) {
						HolidayRepository holidayRepository = HolidayRepository.this;
						ArrayList<HolidayHourEntity> cacheList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xs, 10));
						for (HolidayHourDto dto : xs) {
							cacheList.add(new HolidayHourEntity(dto));
						}

						ScheduleDao dao = HolidayRepository.getHolidayDao(holidayRepository);
						ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheList, 10));
						Iterator<HolidayHourEntity> iterator = cacheList.iterator();

						while (iterator.hasNext()) {
							ids.add(iterator.next().getId());
						}

						dao.deleteBannersByIds(ids);
						HolidayRepository.getHolidayDao(holidayRepository).upsertBanners(cacheList);
					}
				}
			}
		}).getAsLiveData();
	}

	/**
	 * Has no members; the public constructor takes a marker argument only to reach the private
	 * one, and the static Companion field holds the one instance made at class load.
	 */
	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
