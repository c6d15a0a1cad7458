package app.data;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.network.ApiService;
import o8.a_2;
import app.inject.c_2;

/**
 * Builds CategoryRepository instances from three providers.
 */
public final class CategoryRepositoryFactory implements c_2<CategoryRepository> {
    private final a_2<ApiService> apiServicesProvider;
    private final a_2<CategoryDao> categoryDaoProvider;
    private final a_2<AppExecutors> executorsProvider;

    public CategoryRepositoryFactory(a_2<ApiService> provider, a_2<CategoryDao> provider2, a_2<AppExecutors> provider3) {
        this.apiServicesProvider = provider;
        this.categoryDaoProvider = provider2;
        this.executorsProvider = provider3;
    }

    @Override
    public CategoryRepository get() {
        // Every get() builds a new repository and asks each provider again. Nothing is cached
        // here.
        return newInstance(this.apiServicesProvider, this.categoryDaoProvider, this.executorsProvider);
    }

    public static CategoryRepositoryFactory create(a_2<ApiService> provider, a_2<CategoryDao> provider2, a_2<AppExecutors> provider3) {
        return new CategoryRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Reads each dependency from its provider at call time and passes them in constructor order.
     */
    public static CategoryRepository newInstance(a_2<ApiService> provider, a_2<CategoryDao> provider2, a_2<AppExecutors> provider3) {
        ApiService apiServices = provider.get();
        CategoryDao categoryDao = provider2.get();
        AppExecutors executors = provider3.get();
        return new CategoryRepository(apiServices, categoryDao, executors);
    }
}
