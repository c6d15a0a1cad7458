package app.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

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
  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
