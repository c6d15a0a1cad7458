/*
 * Glide model loader that accepts only http and https Uris. It turns each one into a GlideUrl
 * built from the Uri's string form and hands that to a wrapped GlideUrl loader. The nested factory
 * obtains the wrapped loader from Glide's registry for InputStream data.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Scheme matching is exact. A Uri whose getScheme returns null is not in the set and is
     * therefore not handled.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "http", "https")));

    private final ModelLoader<GlideUrl, Data> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> loader) {
        this.loader = loader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The full Uri string, query included, becomes the GlideUrl, so the wrapped loader sees
        // exactly what the caller passed. width, height and options are forwarded unchanged.
        GlideUrl model = new GlideUrl(uri.toString());
        return loader.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // Asks the registry for whichever loader turns a GlideUrl into an InputStream, and
            // wraps it.
            return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
