/*
 * Static helpers that each return a modified mutable copy of a bitmap and leave the source
 * untouched: one recolours every pixel through a lighting filter, the other draws a second bitmap
 * over the copy's top-left corner.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

public final class BitmapExtensions {

    public static final Bitmap tint(Bitmap source, int color) {
        Bitmap bitmap = source.copy(source.getConfig(), true);
        Paint paint = new Paint();
        // LightingColorFilter multiplies each RGB channel by the matching channel of color, so
        // white areas take on color and black stays near black.
        paint.setColorFilter(new LightingColorFilter(color, 1));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return bitmap;
    }

    public static final Bitmap overlay(Bitmap source, Bitmap overlay) {
        Bitmap bitmapCopy = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(bitmapCopy);
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which enables bilinear filtering when the overlay is
        // drawn.
        Paint paint = new Paint(2);
        canvas.drawBitmap(overlay, 0.0F, 0.0F, paint);
        return bitmapCopy;
    }
}
