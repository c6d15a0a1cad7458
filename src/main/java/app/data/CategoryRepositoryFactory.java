/*
 * Dagger factory that builds a CategoryRepository from three providers. get() delegates to the
 * static newInstance, which pulls an ApiService, a CategoryDao and AppExecutors and calls the
 * constructor, so every get() yields a new repository object; create() only wraps the providers.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.network.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<CategoryDao> categoryDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public CategoryRepositoryFactory(Provider<ApiService> provider, Provider<CategoryDao> provider2, Provider<AppExecutors> provider3) {
        this.apiServicesProvider = provider;
        this.categoryDaoProvider = provider2;
        this.executorsProvider = provider3;
    }

    @Override
    public CategoryRepository get() {
        return newInstance(this.apiServicesProvider, this.categoryDaoProvider, this.executorsProvider);
    }

    public static CategoryRepositoryFactory create(Provider<ApiService> provider, Provider<CategoryDao> provider2, Provider<AppExecutors> provider3) {
        return new CategoryRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Providers are resolved here, in the order service, DAO, executors; a null from any of them
     * fails the repository constructor's not-null checks.
     */
    public static CategoryRepository newInstance(Provider<ApiService> provider, Provider<CategoryDao> provider2, Provider<AppExecutors> provider3) {
        ApiService apiServices = provider.get();
        CategoryDao categoryDao = provider2.get();
        AppExecutors executors = provider3.get();
        return new CategoryRepository(apiServices, categoryDao, executors);
    }
}
