/*
 * Binds a TileItem into a card that shows its title, icon and image, and reports clicks to the
 * listener as the bound tile's id. bindItem stores the item, so the click handler, installed once
 * per holder, reads the current tile.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirio.and.R;

import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import kotlin.Lazy;
import ui.ClickListener;

public final class TileViewHolder extends ItemViewHolder<TileItem> {
    private TileItem item;
    private final TilesAdapter.TileClickListener listener;
    private final Lazy<TextView> title;
    private final Lazy<ImageView> icon;
    private final Lazy<ImageView> image;

    public TileViewHolder(View view, TilesAdapter.TileClickListener listener) {
        super(view);

        this.listener = listener;

        // The views are found lazily, on first bind.
        this.title = RecyclerViewExtensions.lazyFindView(this, R.id.custom_more_cv_tv);
        this.icon = RecyclerViewExtensions.lazyFindView(this, R.id.custom_more_cv_icon);
        this.image = RecyclerViewExtensions.lazyFindView(this, R.id.custom_more_cv_iv);

        itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only the tile's id is passed to the listener, not the item.
                listener.onTileClick(item.getId());
            }
        });
    }

    @Override
    public void bindItem(TileItem item) {
        this.item = item;
        title.getValue().setText(item.getTitle());

        // Both values are used directly as drawable resource ids.
        icon.getValue().setImageResource(item.getIconRes());
        image.getValue().setImageResource(item.getImageRes());
    }
}
