package app.transcode;

import engine.LoadedResource;
import options.LoadOptions;

/**
 * An interface for transcoding one type of resource to another.
 *
 * @param <Z> The type of the input resource.
 * @param <R> The type of the output resource.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Transcodes the given resource and returns a resource containing the transcoded data.
   *
   * @param toTranscode The resource to transcode.
   * @param options Options that apply to this load.
   */
  LoadedResource<R> transcode(LoadedResource<Z> toTranscode, LoadOptions options);
}
