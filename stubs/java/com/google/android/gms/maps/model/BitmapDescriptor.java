// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps). Keeps the
// image it was made from so a run can tell icons apart.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in accessor: the drawable id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in accessor: the bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
