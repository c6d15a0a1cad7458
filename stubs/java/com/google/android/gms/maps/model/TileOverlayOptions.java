// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (play-services-maps).
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private boolean fadeIn = true;
    private TileProvider tileProvider;

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
