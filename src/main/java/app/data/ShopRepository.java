/*
 * Gives LiveData access to shop data, each read backed by a NetworkBoundResource. The network half
 * of every resource makes the same fetchShops call and stores the reply through saveShops. Reads
 * that need several DAO calls run a loader object on the disk executor and post into a fresh
 * MutableLiveData; simpler reads return DAO LiveData directly. Every rate-limited method checks
 * one RateLimiter under the single key "ShopFetchRateKey", so limiter state set by one method's
 * check is the state all the others see. The access$ static methods hand private fields and
 * saveShops to the loader classes and the anonymous subclasses.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.models.dto.CategoryDto;
import com.brivirio.and.models.dto.DataWrapperDto;
import com.brivirio.and.models.dto.ShopDto;
import com.brivirio.and.models.map.ShopCounterDataItem;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.dao.PromotionDaoBase;
import app.dao.ShopDao;
import app.entity.CategoryEntity;
import app.entity.ShopCategoryJoinEntity;
import app.entity.ShopEntity;
import app.model.MapSearchResults;
import app.model.MapShopDetails;
import app.model.ShopScreenState;
import app.model.ShopSummary;
import app.network.ApiResponse;
import app.network.ApiService;

import kotlin.collections.CollectionsKt;

import shop.MapShopWithCategories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class ShopRepository {
    public static final Companion companion = new Companion(null);
    private final ApiService apiServices;
    private final CategoryDao categoryDao;
    private final AppExecutors executors;
    /**
     * Made in the constructor with a five-minute window; one instance per repository, shared by
     * every method below through the same key.
     */
    private final RateLimiter<String> rateLimiter;
    private final PromotionDaoBase promotionDao;
    /**
     * Used for shop rows, favourite rows (through ShopRateUpdater) and shop-category join rows
     * (through insertCounters).
     */
    private final ShopDao shopDao;

    /**
     * Writes one fetched page to the database, and does nothing when the wrapper or its data list
     * is null. Categories from all shops are merged and de-duplicated before replaceAll. Shop rows
     * are rewritten by deleting and then upserting by shop id. Join rows are inserted after
     * removeByIds runs on the client ids.
     */
    private final void saveShops(DataWrapperDto<ShopDto> data2) {
        Iterable<ShopDto> shopDtos;
        if (data2 != null && (shopDtos = data2.getData()) != null) {
            ArrayList<CategoryEntity> categoryEntities = new ArrayList<>();
            List<ShopCategoryJoinEntity> shopCategoryJoins = new ArrayList<>();
            List<Integer> shopIds = new ArrayList<>();
            Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopDtos, 10));
            for (ShopDto shopDto : shopDtos) {
                // contains is tested with the raw idClient, but a null one is stored as -1, so
                // each shop without a client id adds another -1; clients 7, null, 7, null give
                // shopIds [7, -1, -1].
                if (!CollectionsKt.contains(shopIds, shopDto.getIdClient())) {
                    Integer idClient = shopDto.getIdClient();
                    shopIds.add(Integer.valueOf(idClient != null ? idClient.intValue() : -1));
                }
                Iterable<CategoryDto> categories = shopDto.getCategories();
                Unit unit = null;
                // A shop with null or empty categories adds no category entities and no join rows,
                // but its client id was still recorded above.
                if (categories != null) {
                    for (CategoryDto category : categories) {
                        categoryEntities.add(new CategoryEntity(category));
                        shopCategoryJoins.add(new ShopCategoryJoinEntity(shopDto, category));
                    }
                    unit = Unit.INSTANCE;
                }
                results.add(unit);
            }
            // Keep only the first category entity for each id
            HashSet<Object> seenIds = new HashSet<>();
            ArrayList<CategoryEntity> uniqueCategories = new ArrayList<>();
            // With category ids arriving as 3, 5, 3, uniqueCategories keeps the first 3 and the 5;
            // the later 3 is dropped, but every join row built above is still kept.
            for (CategoryEntity categoryEntity : categoryEntities) {
                if (seenIds.add(categoryEntity.getId())) {
                    uniqueCategories.add(categoryEntity);
                }
            }
            // The category table is written before any shop or join row.
            this.categoryDao.replaceAll(uniqueCategories);
            // Every ShopDto becomes a ShopEntity, including ones with repeated ids; no
            // de-duplication is done here, unlike for categories.
            ArrayList<ShopEntity> shopEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopDtos, 10));
            for (ShopDto shopDto : shopDtos) {
                shopEntities.add(new ShopEntity(shopDto));
            }
            ArrayList<Integer> shopEntityIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopEntities, 10));
            for (ShopEntity shopEntity : shopEntities) {
                shopEntityIds.add(shopEntity.getShopId());
            }
            // deleteByIds runs before upsertItems with the ids of the new entities, so existing
            // rows for these shops are removed first; shops absent from this page are not touched
            // by these two calls.
            this.shopDao.deleteByIds(shopEntityIds);
            this.shopDao.upsertItems(shopEntities);
            // removeByIds gets the client ids from the first loop, with -1 for null, not the shop
            // ids; it runs before insertCounters writes the new join rows.
            this.shopDao.removeByIds(shopIds);
            this.shopDao.insertCounters(shopCategoryJoins);
        }
    }

    /**
     * Each argument is checked for null before any field is set, so a missing dependency throws
     * here rather than at first use.
     */
    public ShopRepository(ApiService apiServices, ShopDao shopDao, CategoryDao categoryDao, PromotionDaoBase promotionDao, AppExecutors executors) {
        Intrinsics.checkNotNullParameter(apiServices, "apiServices");
        Intrinsics.checkNotNullParameter(shopDao, "shopDao");
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
        Intrinsics.checkNotNullParameter(promotionDao, "promotionDao");
        Intrinsics.checkNotNullParameter(executors, "executors");
        this.apiServices = apiServices;
        this.shopDao = shopDao;
        this.categoryDao = categoryDao;
        this.promotionDao = promotionDao;
        this.executors = executors;
        this.rateLimiter = new RateLimiter<>(5, TimeUnit.MINUTES);
    }

    /**
     * Holder with no members; the public constructor that takes a DefaultConstructorMarker only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Loads a ShopScreenState for shopId; the database side runs ShopRateLoader, which posts null
     * when the shop row is missing.
     */
    public final LiveData<Resource<ShopScreenState>> loadShopRate(final int shopId) {
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<ShopScreenState, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(ShopScreenState data) {
                // tryAcquire is called first on every check, so the limiter is consulted even when
                // data is null; a null state fetches whatever the limiter answers.
                return ShopRepository.access$getRateLimiter$p(ShopRepository.this).tryAcquire("ShopFetchRateKey") || data == null;
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<ShopScreenState> loadFromDb() {
                // A new MutableLiveData per loadFromDb call, filled later by postValue from the
                // disk thread; it holds no value until the loader has run.
                MutableLiveData<ShopScreenState> live = new MutableLiveData<>();
                ShopRepository.access$getExecutors$p(ShopRepository.this).executeOnDisk(new ShopRateLoader(ShopRepository.this, shopId, live));
                return live;
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                // This call takes no shop argument, so the same data is downloaded and passed to
                // saveShops whatever shopId is; shopId is used only on the database side.
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                // Clears the shared key after a failed call, which affects the next check of every
                // method in this class, not just this one.
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * Reads place details through PlaceDetailsLoader keyed by placeId; a null placeId throws
     * before anything is built.
     */
    public final LiveData<Resource<MapShopWithCategories>> loadPlaceDetails(final String placeId) {
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<MapShopWithCategories, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(MapShopWithCategories data) {
                // Always false, so this resource is served from the database alone; createCall and
                // saveCallResult are supplied but shouldFetch never asks for them, and the limiter
                // is not consulted here.
                return false;
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<MapShopWithCategories> loadFromDb() {
                MutableLiveData<MapShopWithCategories> live = new MutableLiveData<>();
                ShopRepository.access$getExecutors$p(ShopRepository.this).executeOnDisk(new PlaceDetailsLoader(ShopRepository.this, placeId, live));
                return live;
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * Returns the DAO's LiveData from getCountersLiveData directly instead of a one-shot
     * MutableLiveData filled by a loader.
     */
    public final LiveData<Resource<List<MapShopDetails>>> loadCategories(final int shopId) {
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<List<MapShopDetails>, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(List<MapShopDetails> data) {
                // Same order as the other checks: tryAcquire first, and a null list fetches
                // whatever the limiter answers.
                return ShopRepository.access$getRateLimiter$p(ShopRepository.this).tryAcquire("ShopFetchRateKey") || data == null;
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<List<MapShopDetails>> loadFromDb() {
                return ShopRepository.access$getShopDao$p(ShopRepository.this).getCountersLiveData(shopId);
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * Both names are checked for null and then looked up together in one ShopComparisonLoader, so
     * the two lists arrive in a single MapSearchResults.
     */
    public final LiveData<Resource<MapSearchResults>> compareShops(final String firstShopName, final String secondShopName) {
        Intrinsics.checkNotNullParameter(firstShopName, "firstShopName");
        Intrinsics.checkNotNullParameter(secondShopName, "secondShopName");
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<MapSearchResults, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(MapSearchResults data) {
                return ShopRepository.access$getRateLimiter$p(ShopRepository.this).tryAcquire("ShopFetchRateKey") || data == null;
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<MapSearchResults> loadFromDb() {
                MutableLiveData<MapSearchResults> live = new MutableLiveData<>();
                ShopRepository.access$getExecutors$p(ShopRepository.this).executeOnDisk(new ShopComparisonLoader(ShopRepository.this, firstShopName, secondShopName, live));
                return live;
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * No NetworkBoundResource and no rate limiter: the DAO's LiveData is returned as is and never
     * triggers a network call.
     */
    public final LiveData<List<ShopCounterDataItem>> getShopCounters() {
        return this.shopDao.getShopCountersLiveData();
    }

    /**
     * categoryId is only passed through to ShopListLoader; allShops changes both the query used
     * and whether fetching is allowed.
     */
    public final LiveData<Resource<List<ShopSummary>>> loadShopList(final int categoryId, final boolean allShops) {
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<List<ShopSummary>, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(List<ShopSummary> data) {
                // When allShops is true the && short-circuits, so tryAcquire is never called and
                // nothing is fetched, even for an empty list. Otherwise an empty list also forces
                // a fetch: with allShops false, the limiter refusing and data [], the result is
                // true.
                return !allShops && (ShopRepository.access$getRateLimiter$p(ShopRepository.this).tryAcquire("ShopFetchRateKey") || data == null || data.isEmpty());
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<List<ShopSummary>> loadFromDb() {
                MutableLiveData<List<ShopSummary>> live = new MutableLiveData<>();
                ShopRepository.access$getExecutors$p(ShopRepository.this).executeOnDisk(new ShopListLoader(allShops, ShopRepository.this, categoryId, live));
                return live;
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * The database side is the DAO's id LiveData, returned directly.
     */
    public final LiveData<Resource<List<Integer>>> loadShopIds() {
        final AppExecutors executors2 = this.executors;
        return new NetworkBoundResource<List<Integer>, DataWrapperDto<ShopDto>>(executors2) {
            @Override
            protected boolean shouldFetch(List<Integer> data) {
                // An empty list counts like null here, so an empty table fetches even when the
                // limiter refuses.
                return ShopRepository.access$getRateLimiter$p(ShopRepository.this).tryAcquire("ShopFetchRateKey") || data == null || data.isEmpty();
            }

            @Override
            protected void saveCallResult(DataWrapperDto<ShopDto> item) {
                ShopRepository.access$saveShops(ShopRepository.this, item);
            }

            @Override
            protected LiveData<List<Integer>> loadFromDb() {
                return ShopRepository.access$getShopDao$p(ShopRepository.this).getShopIdsLiveData();
            }

            @Override
            protected LiveData<ApiResponse<DataWrapperDto<ShopDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchShops(ShopRepository.access$getApiServices$p(ShopRepository.this), 0, 1, null);
            }

            @Override
            protected void onFetchFailed() {
                ShopRepository.access$getRateLimiter$p(ShopRepository.this).clear("ShopFetchRateKey");
            }
        }.getAsLiveData();
    }

    /**
     * Returns before the write happens: the insert or delete runs later on the disk executor, and
     * no result or error is reported to the caller.
     */
    public final void recordShopRate(final int shopId, final boolean favourite) {
        this.executors.executeOnDisk(new ShopRateUpdater(favourite, this, shopId));
    }

    /**
     * Static accessors that return the given repository's private fields to the loader classes and
     * anonymous subclasses; access$saveShops lets them call the private saveShops.
     */
    public static final ApiService access$getApiServices$p(ShopRepository repository) {
        return repository.apiServices;
    }

    public static final CategoryDao access$getCategoryDao$p(ShopRepository repository) {
        return repository.categoryDao;
    }

    public static final AppExecutors access$getExecutors$p(ShopRepository repository) {
        return repository.executors;
    }

    public static final PromotionDaoBase access$getPromotionDao$p(ShopRepository repository) {
        return repository.promotionDao;
    }

    public static final ShopDao access$getShopDao$p(ShopRepository repository) {
        return repository.shopDao;
    }

    public static final RateLimiter access$getRateLimiter$p(ShopRepository repository) {
        return repository.rateLimiter;
    }

    public static final void access$saveShops(ShopRepository repository, DataWrapperDto data) {
        repository.saveShops(data);
    }
}
