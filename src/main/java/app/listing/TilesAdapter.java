/*
 * Shows TileItem cards in either a grid layout or a plain tile layout, chosen once by the grid
 * flag. Each holder it creates receives the tile click listener.
 */
package app.listing;

import android.view.View;

import com.brivirio.and.R;

import java.util.List;

import app.list.ItemAdapter;

public final class TilesAdapter extends ItemAdapter<TileItem, TileViewHolder> {
    private final boolean grid;

    @Override
    public int getItemViewTypeLayout(int viewType) {
        // Every view type gets the same layout; only the grid flag decides which one.
        return this.grid?R.layout.grid_tile_cardview: R.layout.tile_cardview;
    }

    public interface TileClickListener {
        void onTileClick(int id);
    }

    private final TileClickListener listener;

    public TilesAdapter(List<TileItem> items, TileClickListener listener, boolean grid) {
        super(items, null, 2, null);

        this.listener = listener;
        // Fixed at construction, so one adapter never switches between the two layouts.
        this.grid = grid;
    }

    @Override
    public TileViewHolder createViewHolder(View view, int viewType) {
        TileViewHolder viewHolder = new TileViewHolder(view, this.listener);
        return viewHolder;
    }
}
