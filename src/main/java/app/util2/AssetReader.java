/*
 * Reads whole files from the app's assets through a context held by a weak reference, so the
 * reader does not keep that context alive.
 */
package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class AssetReader {

    private WeakReference<Context> contextRef;

    public AssetReader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Never returns null. A cleared context or an IOException yields a zero-length array, and the
     * exception is passed to Timber.e.
     */
    public final byte[] readAsset(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        if(this.contextRef == null) {
            return (byte[])(new byte[0]);
        } else {
            WeakReference<Context> reference = this.contextRef;
            Intrinsics.checkNotNull(reference);

            Context context = reference.get();
            if(context == null) {
                return (byte[])(new byte[0]);
            } else {
                // try-with-resources closes the stream on success and on IOException alike.
                try (InputStream stream = context.getAssets().open(filename)) {
                    // The buffer is sized from available() and filled by a single read call, and
                    // that buffer is returned as is.
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    return bytes;
                } catch (IOException e) {
                    Timber.e(e);
                    return (byte[])(new byte[0]);
                }
            }
        }
    }
}
