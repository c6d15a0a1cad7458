package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.a0_2;

import engine.LoadedResource;
import options.LoadOptions;
import util.Preconditions;

/** An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s. */
public class BitmapDrawableTranscoder
    implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // Rejects a null Resources at construction, before any transcode call can run.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public LoadedResource<BitmapDrawable> transcode(
      LoadedResource<Bitmap> toTranscode, LoadOptions options) {
    return a0_2.f(resources, toTranscode);
  }
}
