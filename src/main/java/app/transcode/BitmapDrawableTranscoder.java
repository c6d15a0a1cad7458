/*
 * Wraps a bitmap resource in a drawable resource tied to the given Resources, deferring creation
 * of the BitmapDrawable until it is requested.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

/** An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s. */
public class BitmapDrawableTranscoder
    implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // Rejects null Resources at construction, so transcode can rely on it.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(
      Resource<Bitmap> toTranscode, Options options) {
    // The input is not recycled here. The returned resource wraps it and owns it from now on.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
