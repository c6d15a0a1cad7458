/*
 * Runs on the main thread after grouping has finished on a worker. It wraps the item list in a
 * success Resource and sets it on the view model's sortedShopsLive.
 */
package app.shop.category;

import app.data.Resource;
import app.listing.BaseListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PublishSortedShopsTask extends Lambda implements Function0 {

    final CategoryListViewModel viewModel;
    final List<BaseListItem> items;

    public final void postSortedShops() {
        CategoryListViewModel.getSortedShopsLive(viewModel).setValue(Resource.Companion.success(items));
    }

    PublishSortedShopsTask(CategoryListViewModel viewModel, List<? extends BaseListItem> items) {
        super(0);
        this.viewModel = viewModel;
        // The cast only narrows the generic type, and the same list is stored.
        this.items = (List<BaseListItem>) items;
    }

    @Override
    public Object invoke() {
        postSortedShops();
        return Unit.INSTANCE;
    }
}
