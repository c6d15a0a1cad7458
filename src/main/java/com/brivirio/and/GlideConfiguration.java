/*
 * Sets the app-wide default Glide request options when Glide builds its instance. The decode
 * format depends on whether the device reports low RAM, hardware bitmaps are turned off for all
 * requests, and logging is set to level 6, which is Android's Log.ERROR. Glide modules declared in
 * the manifest are not parsed.
 */
package com.brivirio.and;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideConfiguration extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        BaseRequestOptions<?> defaultOptions = new RequestOptions();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the ActivityManager service is unavailable, no format is set and Glide's own default
        // decode format stays in effect.
        if (am != null) {
            boolean isLowRamDevice = am.isLowRamDevice();
            // Low-RAM devices decode with the smaller 16-bit format
            BaseRequestOptions<?> formatted = defaultOptions.format(
                    isLowRamDevice ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(formatted, "defaultOptions.format(\n \u2026R_ARGB_8888\n            )");
            defaultOptions = (RequestOptions) formatted;
        }
        // This applies on both paths, whether or not a format was set above.
        RequestOptions options = ((RequestOptions) defaultOptions.disallowHardwareConfig());
        Intrinsics.checkNotNullExpressionValue(options, "defaultOptions.disallowHardwareConfig()");
        builder.setDefaultRequestOptions(options).setLogLevel(6);
    }
}
