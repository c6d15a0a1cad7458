package shop.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.base.BaseViewModel2;
import app.data.CategoryRepository;
import app.data.Resource;
import app.listing.CategoryListItem;

import support.kotlin.i_2;
import support.kotlin.j_2;

import java.util.List;

/**
 * Exposes the repository's categories as list items, converted and sorted by CategoryListMapper.
 */
public final class CategoryListViewModel extends BaseViewModel2 {
    private final CategoryRepository categoryRepository;
    private final p8.g_2 categoryListDataLazy;

    public final LiveData<Resource<List<CategoryListItem>>> getCategoryListData() {
        Object value = this.categoryListDataLazy.getValue();
        i_2.d(value, "<get-categoryListData>(...)");
        return (LiveData) value;
    }

    public CategoryListViewModel(CategoryRepository categoryRepository) {
        super();
        i_2.e(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
        final class CategoryListDataInitializer extends j_2<LiveData<Resource<List<CategoryListItem>>>>
                implements b9.a_2<LiveData<Resource<List<CategoryListItem>>>> {
            CategoryListDataInitializer() {
                super(0);
            }

            private static Resource mapResource(Resource resource) {
                return resource.map(CategoryListMapper.INSTANCE);
            }

            @Override
            public final LiveData<Resource<List<CategoryListItem>>> b() {
                // Transformations.map applies mapResource on the main thread to every value
                // loadCategories emits.
                return Transformations.map(CategoryListViewModel.accessCategoryRepository(CategoryListViewModel.this).loadCategories(), resource -> mapResource(resource));
            }
        }
        this.categoryListDataLazy = p8.h_2.a(new CategoryListDataInitializer());
    }

    /**
     * Static accessor that lets the inner initializer reach the private repository.
     */
    public static final CategoryRepository accessCategoryRepository(CategoryListViewModel viewModel) {
        return viewModel.categoryRepository;
    }
}
