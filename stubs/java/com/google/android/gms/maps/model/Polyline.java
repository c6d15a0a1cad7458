// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps): a line the app added
// to the stand-in GoogleMap; remove() takes it off the map's list.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getColor() {
        return options.getColor();
    }

    public List<PatternItem> getPattern() {
        return options.getPattern();
    }

    public float getWidth() {
        return options.getWidth();
    }
}
