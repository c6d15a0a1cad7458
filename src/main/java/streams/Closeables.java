/*
 * Closes streams without letting close failures propagate: a null stream is ignored, and an
 * IOException is logged as a warning instead of thrown.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Utility methods for working with {@link java.io.Closeable} objects.
 */
public final class Closeables {

    static final Logger logger = Logger.getLogger(Closeables.class.getName());

    private Closeables() {}

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // The log record names its source class and method explicitly rather than letting the
            // logger infer them.
            logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
                    "IOException thrown while closing Closeable.", e);
        }
    }
}
