/*
 * Adapter for ServiceInfoListItem rows using one layout for every position, creating a
 * ServiceViewHolder per row with the listener given at construction.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;
import com.brivirio.and.views.BaseImageView;

import java.util.List;

import app.list.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceAdapter extends ItemAdapter<ServiceInfoListItem, ServiceViewHolder> {
    private final ServiceClickListener listener;

    public interface ServiceClickListener {
        /**
         * Receives the tapped item together with its image and title views, the two views whose
         * transition names ServiceViewHolder sets from the item id.
         */
        void onServiceClick(ServiceInfoListItem serviceInfoListItem, BaseImageView baseImageView, TextView textView);
    }

    public ServiceAdapter(List<ServiceInfoListItem> list, ServiceClickListener serviceClickListener) {
        super(list, null, 2, null);
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(serviceClickListener, "listener");
        this.listener = serviceClickListener;
    }

    @Override // app.list.ItemAdapter
    public int getItemViewTypeLayout(int i) {
        return R.layout.service_list_item;
    }

    @Override // app.list.ItemAdapter
    public ServiceViewHolder createViewHolder(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each holder gets this same listener instance.
        return new ServiceViewHolder(view, this.listener);
    }
}
