package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import support.kotlin.i_2;

import java.util.List;

public abstract class ItemViewHolder<T extends DiffItem> extends RecyclerView.ViewHolder  {

    public abstract void bindItem(T item);

    public ItemViewHolder(View view) {
        super(view);
        i_2.e(view, "view");
    }

    /**
     * Payloads are ignored here, so every bind is a full bindItem. Subclasses override this to
     * apply partial updates.
     */
    public void bindWithPayloads(T item, List<Object> payloads) {
        i_2.e(item, "item");
        i_2.e(payloads, "payloads");
        bindItem(item);
    }
}
