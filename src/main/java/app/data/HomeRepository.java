/*
 * Serves service data to the UI as LiveData of Resource. Each of the three loaders is a
 * NetworkBoundResource that reads the local DAOs, decides whether to call the remote service list,
 * and stores the reply through saveServices. All three send the same fetchServices request with
 * the same arguments. They share one RateLimiter entry under the key "servicesKey" to decide when
 * to refetch, and a failed fetch clears that key. Stored services are linked to shops through join
 * rows, and the map views give each shop point the color of its first category.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.dao.BaseShopDao;
import app.dao.ShopDao;
import app.entity.CategoryEntity;
import app.entity.ServiceEntity;
import app.entity.ServiceShopJoinEntity;
import app.model.MapPoint2;
import app.model.ServiceDetails;
import app.network.ApiResponse;
import app.network.ApiService;
import app.util.StringExtensions;

import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.ServiceDto;
import com.brivirio.and.models.map.ServiceMapShop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRepository {

	public static final Companion Companion = new Companion(null);

	/**
	 * Built in the constructor with a 5-hour window. Every loader's shouldFetch asks it for
	 * "servicesKey" and every onFetchFailed clears that key.
	 */
	private final RateLimiter<String> refreshThrottle;

	private final ApiService apiServices;

	/**
	 * Holds both the service rows and the service-to-shop join rows; saveServices writes both
	 * through it.
	 */
	private final BaseShopDao serviceDao;

	private final ShopDao shopDao;

	private final CategoryDao categoryDao;

	/**
	 * Runs the database work of the hand-built loadFromDb methods off the calling thread.
	 */
	private final AppExecutors executors;

	/**
	 * Mirrors a fetched service list into the database. A null wrapper or null data returns
	 * without any write. Otherwise every service becomes a ServiceEntity and every shop id of a
	 * service becomes a join row. deleteExcept receives the ids of the received services, the
	 * services are upserted, and the join rows are inserted last, after the services they point to
	 * are written.
	 */
	private final void saveServices(final DataWrapperDto<ServiceDto> dataWrapper) {
		if (dataWrapper == null) {
			return;
		}
		final Iterable<ServiceDto> data = dataWrapper.getData();
		if (data == null) {
			return;
		}
		// collectionSizeOrDefault returns the real size for a Collection and 10 for any other
		// Iterable; it only presizes the list.
		final ArrayList<ServiceEntity> services = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
		for (final ServiceDto service : data) {
			services.add(new ServiceEntity(service));
		}

		final List<ServiceShopJoinEntity> joins;
		final Iterable<ServiceDto> dataForJoins = dataWrapper.getData();
		if (dataForJoins != null) {
			// Only services linked to at least one shop produce join rows.
			final ArrayList<ServiceDto> servicesWithShops = new ArrayList<>();
			for (final ServiceDto service : dataForJoins) {
				final Collection<? extends Number> shops = service.getShopsIds();
				if (shops != null && !shops.isEmpty()) {
					servicesWithShops.add(service);
				}
			}

			final ArrayList<List<ServiceShopJoinEntity>> joinsPerService = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(servicesWithShops, 10));
			for (final ServiceDto service : servicesWithShops) {
				final Integer idService = service.getIdService();
				// A service with no id still gets joins, with -1 as their service side.
				final int serviceId = (idService != null) ? idService.intValue() : -1;
				final Collection<? extends Number> shopIds = service.getShopsIds();
				final List<ServiceShopJoinEntity> serviceJoins;
				if (shopIds != null) {
					serviceJoins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopIds, 10));
					for (final Number shopId : shopIds) {
						// Join rows take the shop id first: service 7 with shops [3, 4] yields (3,
						// 7) and (4, 7).
						serviceJoins.add(new ServiceShopJoinEntity(shopId.intValue(), serviceId));
					}
				} else {
					serviceJoins = CollectionsKt.emptyList();
				}
				joinsPerService.add(serviceJoins);
			}

			// Flattens the per-service lists into one list, in service order.
			joins = new ArrayList<>();
			for (final List<ServiceShopJoinEntity> serviceJoins : joinsPerService) {
				CollectionsKt.addAll(joins, serviceJoins);
			}
		} else {
			joins = CollectionsKt.emptyList();
		}

		final BaseShopDao dao = this.serviceDao;
		final List<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(services, 10));
		for (final ServiceEntity service : services) {
			ids.add(service.getId());
		}
		// Runs before the upsert, using ids read from the built ServiceEntity objects rather than
		// from the DTOs.
		dao.deleteExcept(ids);
		this.serviceDao.upsertAll(services);
		this.serviceDao.insertItems(joins);
	}

	/**
	 * Emits one service together with the shops on its map. The local lookup feeds shouldFetch,
	 * while the network call is the same fetchServices request the other loaders use, with no
	 * service id passed.
	 */
	public final LiveData<Resource<ServiceDetails>> loadService(final int serviceId) {
		final AppExecutors executors = this.executors;
		return new NetworkBoundResource<ServiceDetails, DataWrapperDto<ServiceDto>>(executors) {
			@Override
			protected LiveData<ServiceDetails> loadFromDb() {
				final MutableLiveData<ServiceDetails> liveData = new MutableLiveData<>();

				// The queries run on the disk executor, so results go out with postValue, the
				// LiveData setter meant for background threads.
				HomeRepository.getExecutors(HomeRepository.this).executeOnDisk(new Function0<Unit>() {
					@Override
					public Unit invoke() {
						final ServiceEntity service = HomeRepository.getServiceDao(HomeRepository.this)
							.getShop(serviceId);
						// If the service is not stored, null is posted, so shouldFetch fetches it.
						if (service == null) {
							liveData.postValue(null);
							return Unit.INSTANCE;
						}
						// Shop points come from the shop DAO keyed by the service id. Each takes
						// the color of the first category getForShop returns for it, or
						// parseColorOrDefault's fallback when it has none and the color string is
						// null.
						final Iterable<MapPoint2> shopItems = HomeRepository.getShopDao(HomeRepository.this)
							.getItemsForShop(serviceId);
						final ArrayList<ServiceMapShop> shops = new ArrayList<>(
							CollectionsKt.collectionSizeOrDefault(shopItems, 10));
						for (final MapPoint2 point : shopItems) {
							final CategoryEntity categoryEntity = (CategoryEntity) CollectionsKt.firstOrNull(
								HomeRepository.getCategoryDao(HomeRepository.this).getForShop(point.getId()));
							String colorStr;
							if (categoryEntity == null) {
								colorStr = null;
							} else {
								colorStr = categoryEntity.getColor();
							}

							shops.add(new ServiceMapShop(point, StringExtensions.parseColorOrDefault(colorStr)));
						}

						liveData.postValue(new ServiceDetails(service, shops));
						return Unit.INSTANCE;
					}
				});
				return liveData;
			}

			@Override
			protected LiveData<ApiResponse<DataWrapperDto<ServiceDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchServices(HomeRepository.this.apiServices,
					0, 1, (Object) null);
			}

			@Override
			protected void onFetchFailed() {
				// After a failed fetch, "servicesKey" is cleared from the throttle that all three
				// loaders check.
				HomeRepository.getRefreshThrottle(HomeRepository.this).clear("servicesKey");
			}

			@Override
			protected void saveCallResult(final DataWrapperDto<ServiceDto> item) {
				// Reaches the private saveServices through the static saveServicesFrom, since this
				// is an anonymous subclass.
				HomeRepository.saveServicesFrom(HomeRepository.this, item);
			}

			@Override
			protected boolean shouldFetch(final ServiceDetails data) {
				// Fetches when the throttle grants "servicesKey" or nothing is stored. tryAcquire
				// is evaluated first, so it is called even when data is null.
				return (HomeRepository.getRefreshThrottle(HomeRepository.this).tryAcquire("servicesKey")
					|| data == null);
			}
		}.getAsLiveData();
	}

	/**
	 * Lists the stored service entities, returning the DAO's own LiveData instead of posting one
	 * from the disk executor.
	 */
	public final LiveData<Resource<List<ServiceEntity>>> loadServices() {
		final AppExecutors executors = this.executors;
		return new NetworkBoundResource<List<ServiceEntity>, DataWrapperDto<ServiceDto>>(executors) {
			@Override
			protected LiveData<ApiResponse<DataWrapperDto<ServiceDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchServices(HomeRepository.this.apiServices,
					0, 1, (Object) null);
			}

			@Override
			protected LiveData<List<ServiceEntity>> loadFromDb() {
				return HomeRepository.getServiceDao(HomeRepository.this).getShops();
			}

			@Override
			protected void onFetchFailed() {
				HomeRepository.getRefreshThrottle(HomeRepository.this).clear("servicesKey");
			}

			@Override
			protected void saveCallResult(final DataWrapperDto<ServiceDto> item) {
				HomeRepository.saveServicesFrom(HomeRepository.this, item);
			}

			@Override
			protected boolean shouldFetch(final List<ServiceEntity> data) {
				// An empty stored list also triggers a fetch, besides a throttle grant or null.
				return (HomeRepository.getRefreshThrottle(HomeRepository.this).tryAcquire("servicesKey")
					|| data == null
					|| data.isEmpty());
			}
		}.getAsLiveData();
	}

	/**
	 * Builds a ServiceDetails with colored shop points for every stored service and posts the
	 * whole list once, after all lookups finish. With no stored services it posts an empty list,
	 * which makes shouldFetch fetch.
	 */
	public final LiveData<Resource<List<ServiceDetails>>> loadAllServicesWithShops() {
		final AppExecutors executors = this.executors;
		return new NetworkBoundResource<List<ServiceDetails>, DataWrapperDto<ServiceDto>>(executors) {
			@Override
			protected LiveData<List<ServiceDetails>> loadFromDb() {
				final MutableLiveData<List<ServiceDetails>> liveData = new MutableLiveData<>();

				HomeRepository.getExecutors(HomeRepository.this).executeOnDisk(new Function0<Unit>() {
					@Override
					public Unit invoke() {
						final Iterable<ServiceEntity> services = HomeRepository.getServiceDao(HomeRepository.this)
							.getAllShops();
						final List<ServiceDetails> outerShopsList = new ArrayList<>();
						for (final ServiceEntity service : services) {
							// Shop points are queried per service and categories per shop point,
							// so the number of queries grows with services times shops.
							final Iterable<MapPoint2> shopItems = HomeRepository.getShopDao(HomeRepository.this)
								.getItemsForShop(service.getId());
							final ArrayList<ServiceMapShop> shops = new ArrayList<>(
								CollectionsKt.collectionSizeOrDefault(shopItems, 10));
							for (final MapPoint2 point : shopItems) {
								final CategoryEntity categoryEntity = (CategoryEntity) CollectionsKt.firstOrNull(
									HomeRepository.getCategoryDao(HomeRepository.this).getForShop(point.getId()));
								String colorStr;
								if (categoryEntity == null) {
									colorStr = null;
								} else {
									colorStr = categoryEntity.getColor();
								}

								shops.add(new ServiceMapShop(point, StringExtensions.parseColorOrDefault(colorStr)));
							}

							outerShopsList.add(new ServiceDetails(service, shops));
						}
						liveData.postValue(outerShopsList);
						return Unit.INSTANCE;
					}
				});
				return liveData;
			}

			@Override
			protected LiveData<ApiResponse<DataWrapperDto<ServiceDto>>> createCall() {
				return ApiService.ApiServiceDefaults.fetchServices(HomeRepository.this.apiServices,
					0, 1, (Object) null);
			}

			@Override
			protected void onFetchFailed() {
				HomeRepository.getRefreshThrottle(HomeRepository.this).clear("servicesKey");
			}

			@Override
			protected void saveCallResult(final DataWrapperDto<ServiceDto> item) {
				HomeRepository.saveServicesFrom(HomeRepository.this, item);
			}

			@Override
			protected boolean shouldFetch(final List<ServiceDetails> data) {
				return (HomeRepository.getRefreshThrottle(HomeRepository.this).tryAcquire("servicesKey")
					|| data == null
					|| data.isEmpty());
			}
		}.getAsLiveData();
	}

	/**
	 * Rejects any null dependency with an exception naming the parameter. The throttle is created
	 * here rather than passed in, so each repository keeps its own.
	 */
	public HomeRepository(final ApiService apiServices, final BaseShopDao serviceDao, final ShopDao shopDao,
		final CategoryDao categoryDao, final AppExecutors executors) {
		Intrinsics.checkNotNullParameter(apiServices, "apiServices");
		Intrinsics.checkNotNullParameter(serviceDao, "serviceDao");
		Intrinsics.checkNotNullParameter(shopDao, "shopDao");
		Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
		Intrinsics.checkNotNullParameter(executors, "executors");
		this.apiServices = apiServices;
		this.serviceDao = serviceDao;
		this.shopDao = shopDao;
		this.categoryDao = categoryDao;
		this.executors = executors;
		this.refreshThrottle = new RateLimiter<>(5, TimeUnit.HOURS);
	}

	/**
	 * These static accessors let the anonymous loaders reach this class's private fields.
	 */
	public static final ApiService getApiServices(final HomeRepository repository) {
		return repository.apiServices;
	}

	public static final CategoryDao getCategoryDao(final HomeRepository repository) {
		return repository.categoryDao;
	}

	public static final AppExecutors getExecutors(final HomeRepository repository) {
		return repository.executors;
	}

	public static final RateLimiter getRefreshThrottle(final HomeRepository repository) {
		return repository.refreshThrottle;
	}

	public static final BaseShopDao getServiceDao(final HomeRepository repository) {
		return repository.serviceDao;
	}

	public static final ShopDao getShopDao(final HomeRepository repository) {
		return repository.shopDao;
	}

	/**
	 * Static bridge from the loaders' saveCallResult to the private saveServices; the raw
	 * DataWrapperDto passes through unchecked.
	 */
	public static final void saveServicesFrom(final HomeRepository repository, final DataWrapperDto item) {
		repository.saveServices(item);
	}

	/**
	 * Has no members; only the single shared instance is ever created.
	 */
	public static final class Companion {

		private Companion() {
			return;
		}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}
	}
}
