/*
 * Sets a bitmap as a map ground overlay's image; a null bitmap is ignored, so the overlay keeps
 * its current image.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;

public final class BitmapSinkExtensions {

    public static final void addBitmap(GroundOverlay target, Bitmap bitmap) {
        if (bitmap != null) {
            target.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }
}
