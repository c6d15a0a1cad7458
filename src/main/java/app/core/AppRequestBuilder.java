/*
 * A Glide request builder subclass. Each override calls the parent method and casts the result
 * back to AppRequestBuilder, so a chain of option calls keeps this type. The casts hold because
 * the parent's option methods return this builder or a clone of it, and Object.clone keeps the
 * runtime class. AppRequestManager.as creates instances through the package-private constructor,
 * passing its own Glide, context and itself.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside app.core gets builders from a request manager rather than
     * building them directly.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder's own options. For each setting that the
        // given options define, their value replaces the one already here.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * A named wrapper, not an override. The inherited centerInside stays callable with its parent return
     * type, so use typedD to keep the chain typed.
     */
    public AppRequestBuilder<TranscodeType> typedD() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Returns an independent copy. A shared base builder can be cloned and then changed per
        // request without affecting other requests.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Sets the resource class to decode, which can differ from the transcode type the builder
        // returns.
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Same as typedD: the inherited dontAnimate still returns the parent type.
     */
    public AppRequestBuilder<TranscodeType> typedL() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Removes any transformations set earlier in the chain, including the optional ones below.
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy bitmapStrategy) {
        // Sets how the decoded image is scaled down to fit the target size before any
        // transformation runs.
        return (AppRequestBuilder<TranscodeType>) super.downsample(bitmapStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int id) {
        // Takes a resource id. The drawable is shown if the load fails.
        return (AppRequestBuilder<TranscodeType>) super.error(id);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object source) {
        return (AppRequestBuilder<TranscodeType>) super.load(source);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String source) {
        // Sets the model to load, here a string such as a URL or file path; the Object overload
        // accepts any model type Glide can resolve.
        return (AppRequestBuilder<TranscodeType>) super.load(source);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional transforms are applied only where the resource type supports them, and are
        // skipped instead of throwing where it does not.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at a fixed pixel size instead of the view's measured size. For example,
        // override(200, 100) decodes to at most 200 by 100, scaled according to the downsample
        // strategy.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int id) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(id);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The shared type parameter Y makes the compiler require a value that matches the option's
        // type.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key. Changing the key makes Glide load the resource
        // again instead of serving the old cached copy.
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float factor) {
        // Must lie between 0 and 1, otherwise Glide throws IllegalArgumentException. For example,
        // 0.5 on a 200 by 100 view loads 100 by 50.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(factor);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // When the flag is true, this request neither reads nor writes the memory cache; the disk
        // cache still follows diskCacheStrategy.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        // Accepts transitions written for any supertype of TranscodeType, so a transition for
        // Drawable can serve a builder of a Drawable subclass.
        return (AppRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }
}
