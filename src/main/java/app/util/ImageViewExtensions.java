package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivirio.and.R;

import a1.a_2;
import app.core.AppRequestBuilder;
import app.core.GlideHelper;

public final class ImageViewExtensions {

    public static final void loadImage(ImageView imageView, String photoUrl, boolean asBitmap, boolean circleCrop, a_2 diskCacheStrategy, int placeholderDrawableId, int errorDrawableId) {
        AppRequestBuilder<Drawable> builder = GlideHelper.getAppRequestManager(imageView.getContext()).F(photoUrl).j(diskCacheStrategy).f0(placeholderDrawableId).o(errorDrawableId);
        if (asBitmap) {
            builder.P0();
        }

        // Exactly one of M0 with i1.i_2.l() or T0().m() is applied, chosen by circleCrop.
        if (circleCrop) {
            builder.M0(i1.i_2.l());
        } else {
            builder.T0().m();
        }

        // E0 comes last, after every option has been set on builder.
        builder.E0(imageView);
    }

    // Fills in the default arguments whose bits are set in mask
    public static void loadImage$default(ImageView imageView, String photoUrl, boolean asBitmap, boolean circleCrop, a_2 diskCacheStrategy, int placeholderDrawableId, int errorDrawableId, int mask, Object marker) {
        // Bit k stands for parameter k counting from 0, and imageView and photoUrl have no
        // default. For example, mask 48 (16 | 32) resets both drawable ids to
        // R.drawable.image_placeholder and keeps the rest.
        if ((mask & 2) != 0) {
            asBitmap = false;
        }

        if ((mask & 4) != 0) {
            circleCrop = false;
        }

        if ((mask & 8) != 0) {
            diskCacheStrategy = a_2.d;
        }

        if ((mask & 16) != 0) {
            placeholderDrawableId = R.drawable.image_placeholder;
        }

        if ((mask & 32) != 0) {
            errorDrawableId = R.drawable.image_placeholder;
        }

        loadImage(imageView, photoUrl, asBitmap, circleCrop, diskCacheStrategy, placeholderDrawableId, errorDrawableId);
    }
}
