package app.listing;

import android.view.View;

import app.list.ItemViewHolder;
import support.kotlin.DefaultArgMarker;

/**
 * Subclasses can be built only through the DefaultArgMarker overload.
 */
public abstract class PromotionItemViewHolderBase extends ItemViewHolder<HourListBaseItem> {
    private PromotionItemViewHolderBase(View view) {
        super(view);
    }

    public /* synthetic */ PromotionItemViewHolderBase(View view, DefaultArgMarker defaultArgMarker) {
        this(view);
    }
}
