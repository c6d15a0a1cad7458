/*
 * Serves the category list from CategoryDao and refreshes it from ApiService when a five-minute
 * RateLimiter allows it or the stored list is missing or empty. Each loadCategories call builds a
 * fresh local NetworkBoundResource. Its loadFromDb watches the DAO, shouldFetch consults the
 * limiter, createCall asks for categories, and saveCallResult rewrites the table from the
 * response. A failed fetch clears the limiter key. The limiter belongs to the repository, so every
 * resource made by one instance shares its window.
 */
package app.data;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.entity.CategoryEntity;
import app.network.ApiResponse;
import app.network.ApiService;

import com.brivirio.and.models.dto.CategoryDto;
import com.brivirio.and.models.dto.DataWrapperDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class CategoryRepository {
    public static final Companion companion = new Companion(null);
    private final ApiService apiServices;
    private final CategoryDao categoryDao;
    private final AppExecutors executors;
    /**
     * Only the key category_rate_key is used, so a single window spans all loadCategories calls on
     * this instance.
     */
    private final RateLimiter<String> rateLimiter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultArgMarker) {
            this();
        }
    }

    public CategoryRepository(ApiService apiServices, CategoryDao categoryDao, AppExecutors executors) {
        Intrinsics.checkNotNullParameter(apiServices, "apiServices");
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
        Intrinsics.checkNotNullParameter(executors, "executors");
        this.apiServices = apiServices;
        this.categoryDao = categoryDao;
        this.executors = executors;
        this.rateLimiter = new RateLimiter<>(5, TimeUnit.MINUTES);
    }

    public final LiveData<Resource<List<CategoryEntity>>> loadCategories() {
        class CategoryNetworkBoundResource extends NetworkBoundResource<List<CategoryEntity>, DataWrapperDto<CategoryDto>> {
            CategoryNetworkBoundResource(AppExecutors executors) {
                super(executors);
            }

            /**
             * Runs on the disk executor with whatever body the response carried; a null wrapper or
             * null data list returns early and leaves the stored categories as they are.
             */
            protected void saveCallResult(DataWrapperDto<CategoryDto> dto) {
                if (dto == null) {
                    return;
                }
                Iterable data = dto.getData();
                if (data == null) {
                    return;
                }
                Iterable iterable = data;
                ArrayList<CategoryEntity> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    categories.add(new CategoryEntity((CategoryDto) it.next()));
                }
                CategoryDao categoryDao = CategoryRepository.this.categoryDao;
                ArrayList<Integer> categoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                Iterator it2 = categories.iterator();
                while (it2.hasNext()) {
                    categoryIds.add(((CategoryEntity) it2.next()).getId());
                }
                // The ids of the received categories go to deleteNotIn before replaceAll writes
                // the entities, so both calls work from the same response set.
                categoryDao.deleteNotIn(categoryIds);
                CategoryRepository.this.categoryDao.replaceAll(categories);
            }

            protected boolean shouldFetch(List<CategoryEntity> data) {
                // tryAcquire is evaluated first on every call, so a slot is taken even when the
                // list is empty or null; any one of the three conditions forces a fetch.
                return CategoryRepository.this.rateLimiter.tryAcquire("category_rate_key") || data == null || data.isEmpty();
            }

            protected LiveData<List<CategoryEntity>> loadFromDb() {
                // The base constructor calls this before the local class body runs, so the DAO is
                // reached through the enclosing repository, which is already bound at that point.
                return CategoryRepository.this.categoryDao.observeAll();
            }

            protected LiveData<ApiResponse<DataWrapperDto<CategoryDto>>> createCall() {
                return ApiService.ApiServiceDefaults.fetchCategories(CategoryRepository.this.apiServices, 0, 1, null);
            }

            protected void onFetchFailed() {
                // Clears the key after a failure so the next shouldFetch can acquire it again
                // instead of waiting out the five minutes.
                CategoryRepository.this.rateLimiter.clear("category_rate_key");
            }
        }
        // The returned mediator only starts reading the database and network once something
        // observes it.
        return new CategoryNetworkBoundResource(this.executors).getAsLiveData();
    }
}
