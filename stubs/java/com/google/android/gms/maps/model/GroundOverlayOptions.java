// Stand-in for com.google.android.gms.maps.model.GroundOverlayOptions (play-services-maps).
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    private boolean clickable;
    private BitmapDescriptor image;
    private LatLng location;
    private float width;
    private float height;
    private boolean visible = true;
    private float zIndex;

    public GroundOverlayOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    /** Centre of the overlay, with its width and height in metres. */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        // Negative sizes are kept here, while the library rejects them with
        // IllegalArgumentException; the library also offers anchor, bearing and
        // positionFromBounds, which this stub lacks.
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public float getZIndex() {
        return zIndex;
    }
}
