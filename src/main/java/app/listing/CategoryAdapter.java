/*
 * Adapter that inflates a category row layout and builds a CategoryViewHolder for each row,
 * passing every holder the one listener given at construction so title taps reach that listener.
 */
package app.listing;

import android.view.View;

import com.brivirio.and.R;

import java.util.List;

import app.list.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends ItemAdapter<CategoryListItem, CategoryViewHolder> {
    private final CategoryClickListener listener;

    public CategoryAdapter(List<CategoryListItem> list, CategoryClickListener categoryClickListener) {
        super(list, null, 2, null);
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(categoryClickListener, "listener");
        this.listener = categoryClickListener;
    }

    @Override // app.list.ItemAdapter
    public int getItemViewTypeLayout(int i) {
        // Every row uses the same layout, so the position argument is ignored.
        return R.layout.category_list_item_view;
    }

    @Override // app.list.ItemAdapter
    public CategoryViewHolder createViewHolder(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All holders share this adapter's listener.
        return new CategoryViewHolder(view, this.listener);
    }
}
