/*
 * Turns a drawable resource into bytes by choosing a delegate transcoder from the drawable's
 * runtime type. A bitmap drawable has its bitmap wrapped in a pool-backed resource and passed to
 * the bitmap transcoder. A GIF drawable is passed unchanged to the GIF transcoder. Any other
 * drawable gives a null result.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays.
 *
 * <ul>
 *   <li>{@link BitmapDrawable}s -> {@link Bitmap} -> Byte Array
 *   <li>{@link GifDrawable}s -> Byte Array
 * </ul>
 */
public final class DrawableBytesTranscoder
    implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Pool that receives the wrapped bitmap when the bitmap transcoder recycles its input resource.
   */
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
     BitmapPool bitmapPool,
      ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {

    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public Resource<byte[]> transcode(
      Resource<Drawable> toTranscode, Options options) {
    Drawable drawable = toTranscode.get();
    // Stays null for drawables that are neither bitmap nor GIF, so callers must handle a null
    // result.
    Resource<byte[]> result = null;
    if (drawable instanceof BitmapDrawable) {
      // Wraps the drawable's bitmap so the bitmap transcoder can consume and recycle it like any
      // other bitmap resource.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      result = bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      result =
          gifTranscoder.transcode(castToGifDrawable(toTranscode), options);
    }
    return result;
  }

  private static Resource<GifDrawable> castToGifDrawable(
      Resource<Drawable> toTranscode) {
    // Unchecked cast through the raw Resource type. It is reached only after transcode has found a
    // GifDrawable inside.
    return (Resource<GifDrawable>) (Resource) toTranscode;
  }
}
