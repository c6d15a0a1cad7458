/*
 * Builds CategoryListViewModel instances for Dagger. It holds one Provider per constructor
 * dependency. On each get, it pulls a value from each provider and passes them to the view model
 * constructor. create wraps the providers in a new factory, and newInstance does the construction,
 * so the factory and direct callers build the view model the same way.
 */
package app.shop.category;

import app.core.AppExecutors;
import app.data.CategoryRepository;
import app.data.ShopRepository;
import app.rx.RxTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListViewModelFactory implements Factory<CategoryListViewModel> {

    private final Provider<ShopRepository> shopsRepositoryProvider;
    private final Provider<CategoryRepository> categoryRepositoryProvider;
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<RxTransformer> rxTransformerProvider;

    public CategoryListViewModelFactory(Provider<ShopRepository> shopsRepositoryProvider,
                                        Provider<CategoryRepository> categoryRepositoryProvider,
                                        Provider<AppExecutors> executorsProvider,
                                        Provider<RxTransformer> rxTransformerProvider) {
        this.shopsRepositoryProvider = shopsRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.executorsProvider = executorsProvider;
        this.rxTransformerProvider = rxTransformerProvider;
    }

    @Override
    public CategoryListViewModel get() {
        return newInstance(shopsRepositoryProvider, categoryRepositoryProvider, executorsProvider, rxTransformerProvider);
    }

    public static CategoryListViewModel newInstance(Provider<ShopRepository> shopsRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        // Providers are read in constructor order: shops repository, category repository,
        // executors, then the rx transformer.
        return new CategoryListViewModel(shopsRepositoryProvider.get(), categoryRepositoryProvider.get(), executorsProvider.get(), rxTransformerProvider.get());
    }

    public static CategoryListViewModelFactory create(Provider<ShopRepository> shopsRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        return new CategoryListViewModelFactory(shopsRepositoryProvider, categoryRepositoryProvider, executorsProvider, rxTransformerProvider);
    }
}
