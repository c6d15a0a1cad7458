package app.transcode;

import engine.LoadedResource;
import options.LoadOptions;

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
  public LoadedResource<Z> transcode(LoadedResource<Z> toTranscode, LoadOptions options) {
    return toTranscode;
  }
}
