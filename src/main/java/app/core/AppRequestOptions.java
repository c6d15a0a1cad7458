/*
 * A RequestOptions subclass. Each override calls the parent method and casts the result back, so
 * chains of option calls keep the AppRequestOptions type. AppRequestManager stores its default
 * options in this type. The casts hold because RequestOptions methods return the same instance,
 * and clone returns a copy of the same runtime class.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @Override
    public AppRequestOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps. Callers need this when they must read
        // pixels or draw the bitmap on a software canvas.
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy bitmapStrategy) {
        return (AppRequestOptions) super.downsample(bitmapStrategy);
    }

    @Override
    public AppRequestOptions error(int id) {
        return (AppRequestOptions) super.error(id);
    }

    /**
     * Sets the preferred bitmap config. For example, RGB_565 uses 2 bytes per pixel against 4 for
     * ARGB_8888, so a 100 by 100 image takes 20000 bytes instead of 40000.
     */
    @Override
    public AppRequestOptions format(DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        // Like the other optional transforms, this is skipped for resource types it cannot
        // transform instead of failing the load.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Sets a fixed decode size in pixels, used in place of the target's measured size.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(int id) {
        return (AppRequestOptions) super.placeholder(id);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float factor) {
        // Must lie between 0 and 1, otherwise Glide throws IllegalArgumentException. A factor of 1
        // keeps the full target size.
        return (AppRequestOptions) super.sizeMultiplier(factor);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies in only the settings that the given options define, replacing the values already
        // here for those settings.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions autoClone() {
        // After this call, locked options are not changed in place: a modifying call works on a
        // clone. This fits shared defaults that many requests build on.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy is independent and not locked, so changing it leaves the source unchanged.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }
}
