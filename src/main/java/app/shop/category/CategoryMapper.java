/*
 * Maps a list of shop summaries into display items for the view model. Each summary is wrapped in
 * a ShopListItem, and the items are sorted by title. The sorted list is handed to the view model's
 * items, and the grouped list with section headers is returned. LoadCategoriesTask passes it to
 * Resource.map.
 */
package app.shop.category;

import app.listing.BaseListItem;
import app.listing.ShopListItem;
import app.model.ShopSummary;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CategoryMapper extends Lambda implements Function1 {

    final CategoryListViewModel viewModel;

    public final List<BaseListItem> mapCategories(List<ShopSummary> list) {
        // A missing payload is treated as an empty list.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // The capacity matches the input size.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object t : list) {
            collection.add(new ShopListItem((ShopSummary) t));
        }
        List sorted = CollectionsKt.sortedWith(collection, new NameComparator<>());
        // Besides the return value, mapping also updates the view model's items.
        CategoryListViewModel.updateCategories(viewModel, sorted);
        return CategoryListViewModel.groupCategories(viewModel, sorted);
    }

    CategoryMapper(CategoryListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        return mapCategories((List) o);
    }
}
