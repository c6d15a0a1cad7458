package app.list;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import support.kotlin.i_2;

public final class ItemDiffCallback<T extends DiffItem> extends DiffUtil.ItemCallback<T> {

    @Override public boolean areContentsTheSame(T oldItem, T newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return i_2.a(oldItem, newItem);
    }

    /**
     * Row identity is decided by comparing getContent() of both items, while areContentsTheSame
     * compares the whole items.
     */
    @Override public boolean areItemsTheSame(T oldItem, T newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return i_2.a(oldItem.getContent(), newItem.getContent());
    }

    /**
     * The payload comes from the old item, given the new one. Null asks DiffUtil for a full
     * rebind.
     */
    @Nullable @Override public Object getChangePayload(T oldItem, T newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return oldItem.getChangePayload(newItem);
    }
}
