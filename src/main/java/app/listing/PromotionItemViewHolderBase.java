package app.listing;

import android.view.View;

import app.list.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subclasses can be built only through the DefaultConstructorMarker overload.
 */
public abstract class PromotionItemViewHolderBase extends ItemViewHolder<HourListBaseItem> {
    private PromotionItemViewHolderBase(View view) {
        super(view);
    }

    public /* synthetic */ PromotionItemViewHolderBase(View view, DefaultConstructorMarker defaultArgMarker) {
        this(view);
    }
}
