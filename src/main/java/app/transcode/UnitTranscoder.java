package app.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/** A transcoder that returns the resource provided as its input without modification. */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  /** Get an instance of this class for any pair of types. */
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // One shared instance serves every type, because the class holds no state and transcode
    // returns its input unchanged.
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
    return toTranscode;
  }
}
