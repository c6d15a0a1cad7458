/*
 * RecyclerView adapter base that keeps its items in an AsyncListDiffer using ItemDiffCallback, so
 * submitted lists are diffed and the resulting change notifications go to this adapter. Subclasses
 * map a view type to a layout and wrap the inflated view in a holder; binding hands the item at a
 * position to that holder. An optional ItemListener hears of every submitted list.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewGroupExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ItemAdapter<ItemType extends DiffItem, ViewHolderType extends ItemViewHolder<ItemType>>
        extends RecyclerView.Adapter<ViewHolderType> {

    private final AsyncListDiffer<ItemType> differ;

    @Nullable private final ItemListener<ItemType> listener;

    // Bit 2 of the mask means the listener argument was left out and defaults to null.
    public ItemAdapter(List source, ItemListener itemListener, int i, DefaultConstructorMarker defaultArgMarker) {
        // For example a mask of 2 drops itemListener even if one was passed; a mask of 0 keeps it.
        this(source, (i & 2) != 0 ? null : itemListener);
    }

    public abstract int getItemViewTypeLayout(int itemViewType);

    public abstract ViewHolderType createViewHolder(View view, int viewType);

    @Override public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override public int getItemViewType(int position) {
        // RecyclerView.NO_POSITION (-1) maps to view type 0 instead of indexing the list.
        if (position == -1) {
            return 0;
        }
        return getCurrentItems().get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(ViewHolderType holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (position != -1) {
            holder.bindWithPayloads(getCurrentItems().get(position), payloads);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderType holder, int position) {
        // Full binds go through the payload overload with no payloads, so both paths share the
        // NO_POSITION guard.
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @NonNull
    @Override public ViewHolderType onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createViewHolder(createItemView(parent, viewType), viewType);
    }

    @NonNull private View createItemView(ViewGroup parent, int viewType) {
        return ViewGroupExtensions.inflate(
                parent, getItemViewTypeLayout(viewType), false);
    }

    @NonNull public final List<ItemType> getCurrentItems() {
        List<ItemType> itemTypes = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(itemTypes, "differ.currentList");
        return itemTypes;
    }

    /**
     * The listener is called at once with newItems, while the differ may apply a non-first list
     * only after its background diff, so getCurrentItems can still return the old list at that
     * moment.
     */
    public final void submitItems(@NonNull List<? extends ItemType> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        differ.submitList((List<ItemType>) (List) newItems);
        ItemListener<ItemType> itemTypeItemListener = listener;
        if (itemTypeItemListener != null) {
            itemTypeItemListener.onItemsChanged(newItems);
        }
    }

    public ItemAdapter(List<? extends ItemType> source, @Nullable ItemListener<ItemType> itemListener) {
        Intrinsics.checkNotNullParameter(source, "items");
        listener = itemListener;
        differ = new AsyncListDiffer<>(this, new ItemDiffCallback<>());
        // The differ holds no list yet, so this first submission is applied without diffing.
        differ.submitList((List<ItemType>) (List) source);
    }
}
