/*
 * Runs on a worker thread, maps a loaded resource through CategoryMapper, and then decides what to
 * show. With a non-empty query it reruns the search. Otherwise it posts the mapped resource to the
 * main thread for groupedShopsLive.
 */
package app.shop.category;

import app.base.BaseViewModel;
import app.data.Resource;
import app.model.ShopSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LoadCategoriesTask extends Lambda implements Function0 {

    final Resource<List<ShopSummary>> results;
    final CategoryListViewModel viewModel;

    public final void fetchCategories() {
        // Mapping runs before the query check, so the view model's items are updated even when the
        // search path is taken.
        Resource mapped = results.map(new CategoryMapper(viewModel));
        // While a query is set, the search is run again instead of showing the grouped list.
        if (viewModel.getQuery().length() > 0) {
            BaseViewModel base = viewModel;
            base.search(base.getQuery());
        } else {
            CategoryListViewModel.getExecutors(viewModel).executeOnMainThread(new ApplyGroupedShopsTask(viewModel, mapped));
        }
    }

    LoadCategoriesTask(Resource<List<ShopSummary>> results, CategoryListViewModel viewModel) {
        super(0);
        this.results = results;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        fetchCategories();
        return Unit.INSTANCE;
    }
}
