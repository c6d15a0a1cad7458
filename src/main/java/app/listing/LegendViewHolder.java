/*
 * Binds a LegendItem to a row: the icon resource goes to an image view and the title resource to a
 * text view.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirio.and.R;

import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LegendViewHolder extends ItemViewHolder<LegendItem> {
    private final Lazy<ImageView> icon;
    private final Lazy<TextView> description;

    public LegendViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // The views are held as Lazy and read with getValue only in bindItem, so these ids must
        // exist in the legend layout that the adapter inflates.
        this.icon = RecyclerViewExtensions.lazyFindView(this, R.id.legend_item_icon);
        this.description = RecyclerViewExtensions.lazyFindView(this, R.id.legend_item_dsc);
    }

    @Override
    public void bindItem(LegendItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.icon.getValue().setImageResource(item.getIcon());
        this.description.getValue().setText(item.getTitle());
    }
}
