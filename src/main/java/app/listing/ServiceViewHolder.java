/*
 * Row holder for services: bindItem stores the item, loads its image, sets the title, gives the
 * icon and title views transition names built from the item id and picks a background by adapter
 * position. A tap on the root view passes the stored item plus the icon and title views to the
 * listener, so it needs a prior bind.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirio.and.R;
import com.brivirio.and.views.BaseImageView;

import kotlin.Lazy;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceViewHolder extends ItemViewHolder<ServiceInfoListItem> {
    private final Lazy<BaseImageView> iconView$delegate;
    private ServiceInfoListItem item;
    private final ServiceAdapter.ServiceClickListener listener;
    private final Lazy<ViewGroup> rootView$delegate;
    private final Lazy<TextView> titleView$delegate;

    public ServiceViewHolder(View view, ServiceAdapter.ServiceClickListener serviceClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(serviceClickListener, "listener");
        this.listener = serviceClickListener;
        this.rootView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.root);
        this.iconView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.service_image);
        this.titleView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.service_title);
        // Reading the root lazy here resolves that lookup during construction; the icon and title
        // lookups wait until bindItem or a click.
        this.rootView$delegate.getValue().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Intrinsics.checkNotNullParameter(view2, "v");
                ServiceAdapter.ServiceClickListener listener = ServiceViewHolder.this.getListener();
                ServiceInfoListItem serviceInfoListItem = ServiceViewHolder.this.item;
                // Unbound holders throw UninitializedPropertyAccessException here and the listener
                // is not called.
                if (serviceInfoListItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    serviceInfoListItem = null;
                }
                Object value = ServiceViewHolder.this.getIcon().getValue();
                Intrinsics.checkNotNullExpressionValue(value, "icon.value");
                // Both views are taken from their lazies at click time; they are the views whose
                // transition names bindItem set.
                Object value2 = ServiceViewHolder.this.getTitle().getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "title.value");
                listener.onServiceClick(serviceInfoListItem, (BaseImageView) value, (TextView) value2);
            }
        });
    }

    private final Lazy<BaseImageView> getIcon() {
        return this.iconView$delegate;
    }

    public final ServiceAdapter.ServiceClickListener getListener() {
        return this.listener;
    }

    /**
     * Exposed publicly as the lazy itself, not the TextView, so callers call getValue to reach the
     * view.
     */
    public final Lazy<TextView> getTitle() {
        return this.titleView$delegate;
    }

    @Override // app.list.ItemViewHolder
    public void bindItem(ServiceInfoListItem serviceInfoListItem) {
        Intrinsics.checkNotNullParameter(serviceInfoListItem, "item");
        this.item = serviceInfoListItem;
        // Loads the image string into the icon through BaseImageView's default loader.
        BaseImageView.loadImageWithDefaults(this.iconView$delegate.getValue(), serviceInfoListItem.getImage(), 0, 0, 6, null);
        this.titleView$delegate.getValue().setText(serviceInfoListItem.getTitle());
        this.iconView$delegate.getValue().setTransitionName(this.itemView.getContext().getString(R.string.service_icon_transition_name, Integer.valueOf(serviceInfoListItem.getId())));
        // Icon and title each get a name from their own string resource formatted with the same
        // id; after that, even adapter positions such as 0 and 2 get white and odd ones such as 1
        // get white_two.
        this.titleView$delegate.getValue().setTransitionName(this.itemView.getContext().getString(R.string.service_title_transition_name, Integer.valueOf(serviceInfoListItem.getId())));
        // Alternate row backgrounds
        this.rootView$delegate.getValue().setBackgroundResource(getAdapterPosition() % 2 == 0 ? R.color.white : R.color.white_two);
    }
}
