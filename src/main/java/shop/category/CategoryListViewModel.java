/*
 * Exposes the repository's category data as LiveData of sorted CategoryListItem lists. The
 * LiveData is built lazily on the first getCategoryListData call, which is when loadCategories is
 * first called; later calls return the same LiveData. Transformations.map passes each emitted
 * Resource through CategoryListMapper via Resource.map.
 */
package shop.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import base.BaseViewModel2;
import app.data.CategoryRepository;
import app.data.Resource;
import app.listing.CategoryListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CategoryListViewModel extends BaseViewModel2 {
    private final CategoryRepository categoryRepository;
    private final kotlin.Lazy categoryListDataLazy;

    public final LiveData<Resource<List<CategoryListItem>>> getCategoryListData() {
        Object value = this.categoryListDataLazy.getValue();
        // Throws NullPointerException if the lazy initializer produced null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-categoryListData>(...)");
        return (LiveData) value;
    }

    public CategoryListViewModel(CategoryRepository categoryRepository) {
        super();
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
        final class CategoryListDataInitializer extends Lambda<LiveData<Resource<List<CategoryListItem>>>>
                implements kotlin.jvm.functions.Function0<LiveData<Resource<List<CategoryListItem>>>> {
            CategoryListDataInitializer() {
                super(0);
            }

            private static Resource mapResource(Resource resource) {
                return resource.map(CategoryListMapper.INSTANCE);
            }

            @Override
            public final LiveData<Resource<List<CategoryListItem>>> invoke() {
                // The map function runs on each value the repository LiveData emits while the
                // result is observed.
                return Transformations.map(CategoryListViewModel.accessCategoryRepository(CategoryListViewModel.this).loadCategories(), resource -> mapResource(resource));
            }
        }
        // kotlin lazy without a mode is synchronized, so concurrent first calls still build one
        // LiveData.
        this.categoryListDataLazy = kotlin.LazyKt.lazy(new CategoryListDataInitializer());
    }

    /**
     * Static accessor used by the inner initializer to reach the private repository.
     */
    public static final CategoryRepository accessCategoryRepository(CategoryListViewModel viewModel) {
        return viewModel.categoryRepository;
    }
}
