package com.brivirio.and.views;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ImageViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brivirio.and.R;

import kotlin.text.StringsKt;

import app.core.StyleableIds;

import timber.log.Timber;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class BaseImageView extends AppCompatImageView {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Starts as RESOURCE. It changes only if XML attributes are supplied.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private boolean shouldAnimate = true;
    private String currentUrl;

    public BaseImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
        this.diskCacheStrategy = strategy;

        // With no attributes, shouldAnimate stays true and the strategy stays RESOURCE.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.BaseImageView);
            try {
                setShouldAnimate(obtainStyledAttributes);
                setDiskCacheStrategy(obtainStyledAttributes);
            } catch (Exception e) {
                Timber.e(e, "init BaseImageView");
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    // Bits of mask mark the arguments that take their default value
    public BaseImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. For
        // example, mask 4 keeps the attributes but forces defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BaseImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void loadImage(String url, int placeholderResId, int errorResId) {
        if (!url.isEmpty()) {
            String resolvedUrl = (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false) ? "http://" + url : url);
            // Objects.equals handles the null currentUrl before the first load.
            if (Objects.equals(this.currentUrl, resolvedUrl)) {
                Timber.d("Loading same link " + resolvedUrl + ", skipping...");
                return;
            }
            this.currentUrl = resolvedUrl;
            ImageViewExtensions.loadImage(this,
                    resolvedUrl,
                    false, this.shouldAnimate, this.diskCacheStrategy, placeholderResId, errorResId);
            return;
        }
        setImageResource(errorResId);
        this.currentUrl = "";
    }

    public static void loadImageWithDefaults(BaseImageView baseImageView, String url, int placeholderResId, int errorResId, int mask, Object marker) {
        // Mask bit 2 uses the default placeholder and bit 4 uses the default error drawable. Mask
        // 6 replaces both.
        if ((mask & 2) != 0) {
            placeholderResId = com.brivirio.and.R.drawable.white_placeholder;
        }
        if ((mask & 4) != 0) {
            errorResId = com.brivirio.and.R.drawable.image_placeholder;
        }
        baseImageView.loadImage(url, placeholderResId, errorResId);
    }

    private final void setDiskCacheStrategy(TypedArray typedArray) {
        DiskCacheStrategy strategy;
        // Reads attribute index 1, with 3 (RESOURCE) when unset. 0 maps to ALL, 1 to NONE, 2 to
        // DATA, 3 to RESOURCE, and 4 or any other value to AUTOMATIC.
        int i = typedArray.getInt(1, 3);
        if (i == 0) {
            strategy = DiskCacheStrategy.ALL;
        } else if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        strategy = DiskCacheStrategy.AUTOMATIC;
                    } else {
                        strategy = DiskCacheStrategy.AUTOMATIC;
                    }
                } else {
                    strategy = DiskCacheStrategy.RESOURCE;
                }
            } else {
                strategy = DiskCacheStrategy.DATA;
            }
        } else {
            strategy = DiskCacheStrategy.NONE;
        }
        this.diskCacheStrategy = strategy;
    }

    private final void setShouldAnimate(TypedArray typedArray) {
        // Reads attribute index 0 and defaults to true when unset.
        this.shouldAnimate = typedArray.getBoolean(0, true);
    }
}
