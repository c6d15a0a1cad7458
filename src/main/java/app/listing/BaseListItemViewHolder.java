package app.listing;

import android.view.View;

import app.list.ItemViewHolder;
import support.kotlin.DefaultArgMarker;

/**
 * Binds BaseListItem rows. It can be built only through the DefaultArgMarker overload.
 */
public abstract class BaseListItemViewHolder extends ItemViewHolder<BaseListItem> {
    private BaseListItemViewHolder(View view) {
        super(view);
    }

    public /* synthetic */ BaseListItemViewHolder(View view, DefaultArgMarker defaultArgMarker) {
        this(view);
    }
}
