// Stand-in for com.google.android.gms.maps.model.TileOverlay (play-services-maps): a tile layer the
// app added to the stand-in GoogleMap. No tiles are drawn; the provider is kept for a run to read.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileOverlayOptions options;
    private boolean visible = true;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        this.options = options;
    }

    /**
     * This is empty here, while the library drops the overlay's cached tiles so that they are
     * fetched again.
     */
    public void clearTileCache() {
    }

    public float getZIndex() {
        return 0f;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Stand-in accessor: the provider the overlay was added with. */
    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }
}
