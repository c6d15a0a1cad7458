/*
 * Adapter for ServiceCategoryListItem rows that reuses the category row layout and hands each
 * ServiceCategoryViewHolder the listener from its constructor.
 */
package app.listing;

import android.view.View;

import com.brivirio.and.R;

import java.util.List;

import app.list.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCategoryAdapter extends ItemAdapter<ServiceCategoryListItem, ServiceCategoryViewHolder> {
    private final ServiceCategoryClickListener listener;

    public ServiceCategoryAdapter(List<ServiceCategoryListItem> list, ServiceCategoryClickListener serviceCategoryClickListener) {
        super(list, null, 2, null);
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(serviceCategoryClickListener, "listener");
        this.listener = serviceCategoryClickListener;
    }

    @Override // app.list.ItemAdapter
    public int getItemViewTypeLayout(int i) {
        // The same layout as CategoryAdapter; ServiceCategoryViewHolder looks up the same
        // category_title_tv view id in it.
        return R.layout.category_list_item_view;
    }

    @Override // app.list.ItemAdapter
    public ServiceCategoryViewHolder createViewHolder(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Holders report the tapped row's ServiceDetails, not the list item, to this listener.
        return new ServiceCategoryViewHolder(view, this.listener);
    }
}
