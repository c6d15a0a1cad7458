/*
 * Recycler adapter for legend rows, in which every item gets the legend layout and a
 * LegendViewHolder.
 */
package app.listing;

import android.view.View;

import app.list.ItemAdapter;

import com.brivirio.and.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LegendAdapter extends ItemAdapter<LegendItem, LegendViewHolder> {
    public LegendAdapter(List<LegendItem> items) {
        super(items, null, 2, null);
        Intrinsics.checkNotNullParameter(items, "items");
    }

    @Override
    public LegendViewHolder createViewHolder(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new LegendViewHolder(view);
    }

    @Override
    public int getItemViewTypeLayout(int type) {
        // The type is ignored, so any view type that LegendItem reports inflates this one layout.
        return R.layout.legend_list_item;
    }
}
