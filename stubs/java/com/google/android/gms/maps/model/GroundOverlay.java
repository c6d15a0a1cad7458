// Stand-in for com.google.android.gms.maps.model.GroundOverlay (play-services-maps): an image the
// app laid on the stand-in GoogleMap, centred on a point with a size in metres.
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    private static final double EARTH_RADIUS = 6371009.0;
    private final GroundOverlayOptions options;
    private BitmapDescriptor image;
    private boolean visible;
    private Object tag;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
        this.image = options.getImage();
        this.visible = options.isVisible();
    }

    /**
     * This stub works out the bounds itself from the centre and the width and height in metres, on
     * a sphere of radius 6371009 m; the Maps SDK returns the bounds the map holds for the overlay.
     */
    public LatLngBounds getBounds() {
        LatLng center = options.getLocation();
        double halfLat = Math.toDegrees(options.getHeight() / 2.0 / EARTH_RADIUS);
        double halfLng = Math.toDegrees(options.getWidth() / 2.0 / (EARTH_RADIUS * Math.cos(Math.toRadians(center.latitude))));
        return new LatLngBounds(new LatLng(center.latitude - halfLat, center.longitude - halfLng),
                new LatLng(center.latitude + halfLat, center.longitude + halfLng));
    }

    public LatLng getPosition() {
        return options.getLocation();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    /** Stand-in accessor: the image last set. */
    public BitmapDescriptor getImage() {
        return image;
    }
}
