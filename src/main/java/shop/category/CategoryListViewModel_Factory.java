/*
 * Dagger factory that builds a new CategoryListViewModel on each get call, taking the repository
 * from the provider at that moment. create wraps a provider in a factory, and newInstance does the
 * construction.
 */
package shop.category;

import app.data.CategoryRepository;

import javax.inject.Provider;

public final class CategoryListViewModel_Factory implements dagger.internal.Factory<CategoryListViewModel> {
    private final Provider<CategoryRepository> repositoryProvider;

    public CategoryListViewModel_Factory(Provider<CategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CategoryListViewModel get() {
        return newInstance(repositoryProvider);
    }

    public static CategoryListViewModel_Factory create(Provider<CategoryRepository> repositoryProvider) {
        return new CategoryListViewModel_Factory(repositoryProvider);
    }

    public static CategoryListViewModel newInstance(Provider<CategoryRepository> repositoryProvider) {
        // The provider is asked once per view model; a null repository fails the constructor's
        // parameter check.
        return new CategoryListViewModel(repositoryProvider.get());
    }
}
