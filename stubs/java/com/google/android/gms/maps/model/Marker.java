// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): a marker the app added
// to the stand-in GoogleMap; remove() takes it off the map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private Object tag;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    /** Stand-in accessor: the icon the marker was added with. */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
