package app.util;

import android.graphics.Bitmap;

import p3.c_2;
import p3.i_2;

public final class BitmapSinkExtensions {

    public static final void addBitmap(i_2 target, Bitmap bitmap) {
        // A null bitmap is skipped and target is left untouched.
        if (bitmap != null) {
            target.d(c_2.a(bitmap));
        }
    }
}
