/*
 * DiffUtil callback that treats items with equal getContent() as the same item, equal objects as
 * unchanged, and lets the old item supply the change payload.
 */
package app.list;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback<T extends DiffItem> extends DiffUtil.ItemCallback<T> {

    @Override public boolean areContentsTheSame(T oldItem, T newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override public boolean areItemsTheSame(T oldItem, T newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Example: two items with equal content but differing in another field are the same item
        // with changed contents, so the row is updated in place rather than removed and inserted.
        return Intrinsics.areEqual(oldItem.getContent(), newItem.getContent());
    }

    @Nullable @Override public Object getChangePayload(T oldItem, T newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getChangePayload(newItem);
    }
}
