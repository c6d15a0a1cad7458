/*
 * Loads an image URL into an ImageView through the app's Glide request builder. The builder first
 * gets the disk cache strategy and the placeholder and error drawables, then two flags pick a crop
 * and a transition style, and into starts the load last. The $default variant replaces omitted
 * arguments according to a bitmask before it delegates.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivirio.and.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.core.AppRequestBuilder;
import app.core.GlideHelper;

public final class ImageViewExtensions {

    public static final void loadImage(ImageView imageView, String photoUrl, boolean asBitmap, boolean circleCrop, DiskCacheStrategy diskCacheStrategy, int placeholderDrawableId, int errorDrawableId) {
        // The placeholder shows while the request runs, and errorDrawableId replaces it if the
        // load fails.
        AppRequestBuilder<Drawable> builder = GlideHelper.getAppRequestManager(imageView.getContext()).fromString(photoUrl).diskCacheStrategy(diskCacheStrategy).placeholder(placeholderDrawableId).error(errorDrawableId);
        if (asBitmap) {
            builder.circleCrop();
        }

        // Exactly one of transition with withCrossFade() or dontAnimate().dontTransform() is applied, chosen by circleCrop.
        if (circleCrop) {
            builder.transition(DrawableTransitionOptions.withCrossFade());
        } else {
            builder.dontAnimate().dontTransform();
        }

        // into comes last, after every option has been set on builder.
        builder.into(imageView);
    }

    // Fills in the default arguments whose bits are set in mask
    public static void loadImage$default(ImageView imageView, String photoUrl, boolean asBitmap, boolean circleCrop, DiskCacheStrategy diskCacheStrategy, int placeholderDrawableId, int errorDrawableId, int mask, Object marker) {
        // Each set bit replaces one argument. For example, mask 24 (8 + 16) sets only
        // diskCacheStrategy to RESOURCE and placeholderDrawableId to image_placeholder, and the
        // remaining arguments stay as passed.
        if ((mask & 2) != 0) {
            asBitmap = false;
        }

        if ((mask & 4) != 0) {
            circleCrop = false;
        }

        if ((mask & 8) != 0) {
            // RESOURCE stores only the decoded, transformed result on disk, not the original
            // download.
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        }

        if ((mask & 16) != 0) {
            placeholderDrawableId = R.drawable.image_placeholder;
        }

        if ((mask & 32) != 0) {
            // The error image defaults to the same placeholder drawable, so a failed load looks
            // like a pending one.
            errorDrawableId = R.drawable.image_placeholder;
        }

        loadImage(imageView, photoUrl, asBitmap, circleCrop, diskCacheStrategy, placeholderDrawableId, errorDrawableId);
    }
}
