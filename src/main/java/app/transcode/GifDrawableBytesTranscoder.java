package app.transcode;

import java.nio.ByteBuffer;

import bytes.BytesResource;
import engine.LoadedResource;
import gif.GifDrawable;
import options.LoadOptions;
import util.ByteBufferUtil;

/** An {@link ResourceTranscoder} that transcodes {@link GifDrawable}s into byte arrays. */
public class GifDrawableBytesTranscoder
    implements ResourceTranscoder<GifDrawable, byte[]> {

  @Override
  public LoadedResource<byte[]> transcode(
      LoadedResource<GifDrawable> toTranscode, LoadOptions options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    // The input resource is not recycled here, so the caller still owns the drawable.
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
