package shop.category;

import app.data.CategoryRepository;

import o8.a_2;

/**
 * Dagger factory for CategoryListViewModel.
 */
public final class CategoryListViewModel_Factory implements t7.c_2<CategoryListViewModel> {
    private final a_2<CategoryRepository> repositoryProvider;

    public CategoryListViewModel_Factory(a_2<CategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CategoryListViewModel get() {
        // Each get() builds a new view model with the repository the provider returns at that
        // moment, so instances are not shared.
        return newInstance(repositoryProvider);
    }

    public static CategoryListViewModel_Factory create(a_2<CategoryRepository> repositoryProvider) {
        return new CategoryListViewModel_Factory(repositoryProvider);
    }

    public static CategoryListViewModel newInstance(a_2<CategoryRepository> repositoryProvider) {
        return new CategoryListViewModel(repositoryProvider.get());
    }
}
