/*
 * Row holder for promotions: bindItem stores the item, loads its photo into the image view, sets
 * the title and gives the image a transition name built from the item id. The root view's click
 * handler reads that stored item and, only when its showContent flag is true, passes it with the
 * image view to the listener; otherwise the tap does nothing. A tap therefore needs a prior
 * bindItem.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirio.and.R;
import com.brivirio.and.views.BaseImageView;

import kotlin.Lazy;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionViewHolder extends ItemViewHolder<PromotionItem> {
    private final Lazy<BaseImageView> image$delegate;
    /**
     * Set by bindItem and read by the click handler; null until the first bind.
     */
    private PromotionItem item;
    private final PromotionAdapter.PromotionClickListener listener;
    private final Lazy<ViewGroup> rootView$delegate;
    private final Lazy<TextView> titleView$delegate;

    public PromotionViewHolder(View view, PromotionAdapter.PromotionClickListener promotionClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(promotionClickListener, "listener");
        this.listener = promotionClickListener;
        this.rootView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.root);
        this.image$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.promotion_image);
        this.titleView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.promotion_title);
        // Reading the root lazy here resolves that lookup at construction time; the image and
        // title lookups stay deferred.
        this.rootView$delegate.getValue().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Intrinsics.checkNotNullParameter(view2, "v");
                PromotionItem currentItem = PromotionViewHolder.this.item;
                PromotionItem promotionItem = null;
                // An unbound holder throws UninitializedPropertyAccessException here rather than
                // passing null on.
                if (currentItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    currentItem = null;
                }
                if (currentItem.getShowContent()) {
                    PromotionAdapter.PromotionClickListener listener = PromotionViewHolder.this.getListener();
                    PromotionItem promotionItem2 = PromotionViewHolder.this.item;
                    if (promotionItem2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                    } else {
                        promotionItem = promotionItem2;
                    }
                    // The image view passed along is the same view whose transition name bindItem
                    // set.
                    Object value = PromotionViewHolder.this.getImage().getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "image.value");
                    listener.onPromotionClick(promotionItem, (BaseImageView) value);
                }
            }
        });
    }

    private final Lazy<BaseImageView> getImage() {
        return this.image$delegate;
    }

    public final PromotionAdapter.PromotionClickListener getListener() {
        return this.listener;
    }

    @Override // app.list.ItemViewHolder
    public void bindItem(PromotionItem promotionItem) {
        Intrinsics.checkNotNullParameter(promotionItem, "item");
        this.item = promotionItem;
        // Loads the photo string into the image view through BaseImageView's default loader.
        BaseImageView.loadImageWithDefaults(this.image$delegate.getValue(), promotionItem.getPhoto(), R.color.white, 0, 4, null);
        this.titleView$delegate.getValue().setText(promotionItem.getTitle());
        // The transition name is a string resource formatted with the item id.
        this.image$delegate.getValue().setTransitionName(this.itemView.getContext().getString(R.string.promotion_image_transition_name, Integer.valueOf(promotionItem.getId())));
    }
}
