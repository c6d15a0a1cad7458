/*
 * Row holder for service categories: the constructor finds the title TextView and attaches its
 * click handler right away, bindItem stores the item and shows its title, and a click sends that
 * item's ServiceDetails to the listener. The stored item is the state binding and clicking share,
 * so clicks only work after a bind.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;

import kotlin.Lazy;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCategoryViewHolder extends ItemViewHolder<ServiceCategoryListItem> {
    private ServiceCategoryListItem item;
    private final ServiceCategoryClickListener listener;
    private final Lazy<TextView> titleView$delegate;

    public ServiceCategoryViewHolder(View view, ServiceCategoryClickListener serviceCategoryClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(serviceCategoryClickListener, "listener");
        this.listener = serviceCategoryClickListener;
        this.titleView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.category_title_tv);
        // getValue resolves the lazy lookup here, at construction, so the title view must exist in
        // the inflated layout from the start.
        this.titleView$delegate.getValue().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                ServiceCategoryViewHolder.onTitleClicked(ServiceCategoryViewHolder.this, view2);
            }
        });
    }

    private static final void onTitleClicked(ServiceCategoryViewHolder serviceCategoryViewHolder, View view) {
        Intrinsics.checkNotNullParameter(serviceCategoryViewHolder, "this$0");
        ServiceCategoryClickListener serviceCategoryClickListener = serviceCategoryViewHolder.listener;
        ServiceCategoryListItem serviceCategoryListItem = serviceCategoryViewHolder.item;
        // With no bind yet, this throws UninitializedPropertyAccessException and the listener is
        // never called.
        if (serviceCategoryListItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            serviceCategoryListItem = null;
        }
        serviceCategoryClickListener.onServiceCategoryClick(serviceCategoryListItem.getServiceDetails());
    }

    @Override // app.list.ItemViewHolder
    public void bindItem(ServiceCategoryListItem serviceCategoryListItem) {
        Intrinsics.checkNotNullParameter(serviceCategoryListItem, "item");
        // Replaced on every rebind, so a recycled holder reports its current row.
        this.item = serviceCategoryListItem;
        this.titleView$delegate.getValue().setText(serviceCategoryListItem.getTitle());
    }
}
