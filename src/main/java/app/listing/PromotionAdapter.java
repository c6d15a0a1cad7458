/*
 * Adapter for PromotionItem rows that uses one layout for all positions and gives each
 * PromotionViewHolder the listener passed at construction. The nested listener interface receives
 * the tapped item together with its image view.
 */
package app.listing;

import android.view.View;

import com.brivirio.and.R;
import com.brivirio.and.views.BaseImageView;

import java.util.List;

import app.list.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAdapter extends ItemAdapter<PromotionItem, PromotionViewHolder> {
    private final PromotionClickListener listener;

    public PromotionAdapter(List<PromotionItem> list, PromotionClickListener promotionClickListener) {
        super(list, null, 2, null);
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(promotionClickListener, "listener");
        this.listener = promotionClickListener;
    }

    @Override // app.list.ItemAdapter
    public int getItemViewTypeLayout(int i) {
        return R.layout.promotion_list_item;
    }

    @Override // app.list.ItemAdapter
    public PromotionViewHolder createViewHolder(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All holders share this listener; whether a tap reaches it is decided in
        // PromotionViewHolder by the item's showContent flag.
        return new PromotionViewHolder(view, this.listener);
    }

    public interface PromotionClickListener {
        void onPromotionClick(PromotionItem promotionItem, BaseImageView baseImageView);
    }
}
