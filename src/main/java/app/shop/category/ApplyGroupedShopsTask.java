/*
 * Carries an already mapped resource from a worker thread to the main thread. When invoked, it
 * sets the resource on the view model's grouped-shops LiveData and returns Unit.
 */
package app.shop.category;

import app.data.Resource;
import app.listing.BaseListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ApplyGroupedShopsTask extends Lambda implements Function0 {

    final CategoryListViewModel viewModel;
    final Resource<List<BaseListItem>> mapped;

    public final void applyGroupedShops() {
        // This task is posted with executeOnMainThread because LiveData.setValue must be called on
        // the main thread.
        CategoryListViewModel.getGroupedShopsLive(viewModel).setValue(mapped);
    }

    ApplyGroupedShopsTask(CategoryListViewModel viewModel, Resource<List<BaseListItem>> mapped) {
        super(0);
        this.viewModel = viewModel;
        this.mapped = mapped;
    }

    @Override
    public Object invoke() {
        applyGroupedShops();
        return Unit.INSTANCE;
    }
}
