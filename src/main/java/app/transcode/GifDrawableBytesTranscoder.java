/*
 * Turns a GIF drawable resource into a byte array by copying out the drawable's backing buffer,
 * and leaves the input resource unrecycled.
 */
package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

/** An {@link ResourceTranscoder} that transcodes {@link GifDrawable}s into byte arrays. */
public class GifDrawableBytesTranscoder
    implements ResourceTranscoder<GifDrawable, byte[]> {

  @Override
  public Resource<byte[]> transcode(
      Resource<GifDrawable> toTranscode, Options options) {
    GifDrawable gifData = toTranscode.get();
    // The buffer holds the GIF data the drawable was built from, so no re-encoding takes place.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
