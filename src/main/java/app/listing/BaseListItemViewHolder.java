package app.listing;

import android.view.View;

import app.list.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Binds BaseListItem rows. It can be built only through the DefaultConstructorMarker overload.
 */
public abstract class BaseListItemViewHolder extends ItemViewHolder<BaseListItem> {
    private BaseListItemViewHolder(View view) {
        super(view);
    }

    public /* synthetic */ BaseListItemViewHolder(View view, DefaultConstructorMarker defaultArgMarker) {
        this(view);
    }
}
