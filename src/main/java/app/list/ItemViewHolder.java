/*
 * Base holder that binds one DiffItem to its view; subclasses implement bindItem.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ItemViewHolder<T extends DiffItem> extends RecyclerView.ViewHolder  {

    public abstract void bindItem(T item);

    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Payloads are ignored here, so each bind, partial or full, redraws the whole item unless a
     * subclass overrides this.
     */
    public void bindWithPayloads(T item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        bindItem(item);
    }
}
