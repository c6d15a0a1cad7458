// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps): a polygon the app
// added to the stand-in GoogleMap, with its fill colour, visibility and tag.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final String id;
    private final List<LatLng> points;
    private final PolygonOptions options;
    private int fillColor;
    private boolean visible;
    private Object tag;

    public Polygon(String id, PolygonOptions options) {
        this.id = id;
        this.options = options;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
    }

    public int getFillColor() {
        return fillColor;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public Object getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return options.isClickable();
    }

    public float getZIndex() {
        return options.getZIndex();
    }
}
