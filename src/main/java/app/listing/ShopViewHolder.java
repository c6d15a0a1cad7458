/*
 * Binds a ShopListItem to a row with an icon, a name and a promotion badge, and reports clicks
 * with the bound shop plus its name and icon views. bindItem stores the shop so that the click
 * handler, set once in the constructor, can pass it on. Items of other types are ignored.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirio.and.R;

import app.util.ImageViewExtensions;
import app.util.RecyclerViewExtensions;
import app.util.ViewExtensions;
import kotlin.Lazy;
import ui.ClickListener;

public final class ShopViewHolder extends BaseListItemViewHolder {

    private final Lazy<ImageView> shopIcon;
    private final Lazy<TextView> shopName;
    private final Lazy<ImageView> promotionBadgeIcon;
    private final Lazy<TextView> promotionCountText;
    private ShopListItem shopItem;
    private final ShopsAdapter.ShopClickListener listener;

    public ShopViewHolder(View view, ShopsAdapter.ShopClickListener shopListener) {
        super(view, null);

        this.listener = shopListener;
        // The four views are looked up lazily, on first use.
        this.shopIcon = RecyclerViewExtensions.lazyFindView(this, R.id.brand_icon);
        this.shopName = RecyclerViewExtensions.lazyFindView(this, R.id.brand_name);
        this.promotionBadgeIcon = RecyclerViewExtensions.lazyFindView(this, R.id.promotion_badge_icon);
        this.promotionCountText = RecyclerViewExtensions.lazyFindView(this, R.id.promotion_count_text);

        (this.itemView).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Passes the same name and icon views that bindItem gives per-shop transition
                // names.
                listener.onShopClick(shopItem, shopName.getValue(), shopIcon.getValue());
            }
        });
    }

    @Override
    public void bindItem(BaseListItem item) {
        TextView shopName;
        boolean hasPromotions;
        ImageView iconView;
        TextView countText;
        if(item instanceof ShopListItem) {
            ShopListItem shop = (ShopListItem)item;
            this.shopItem = shop;
            iconView = this.shopIcon.getValue();

            // Loads the icon URL with the placeholder drawable; the other arguments are passed
            // exactly as written.
            ImageViewExtensions.loadImage$default(iconView, shop.getIcon(), false, false, null, R.drawable.image_placeholder, 0, 42, null);
            shopName = this.shopName.getValue();
            shopName.setText(shop.getTitle());
            // Both transition names embed the shop id, so each row's icon and name carry names
            // unique to that shop.
            this.shopIcon.getValue().setTransitionName(this.itemView.getContext().getString(R.string.shop_image_transition_name, shop.getId()));
            this.shopName.getValue().setTransitionName(this.itemView.getContext().getString(R.string.shop_title_transition_name, shop.getId()));
            // The badge icon and count are shown only for a nonzero count; a count of 0 hides
            // both.
            hasPromotions = shop.getPromotionsCount() != 0;
            ViewExtensions.setVisibleIf(this.promotionBadgeIcon.getValue(), hasPromotions);
            ViewExtensions.setVisibleIf(this.promotionCountText.getValue(), hasPromotions);
            countText = this.promotionCountText.getValue();
            // Counts above 9 collapse to "9+", so 12 shows "9+" while 9 shows "9". The text is set
            // even when the badge is hidden.
            String star = shop.getPromotionsCount() > 9?"9+": String.valueOf(shop.getPromotionsCount());

            countText.setText(star);
        }

    }
}
