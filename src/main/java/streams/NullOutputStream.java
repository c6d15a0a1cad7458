/*
 * Output stream that discards everything written. Array writes still reject a null array with
 * NullPointerException, and single-byte writes do nothing.
 */
package streams;

import java.io.OutputStream;
import java.util.Objects;

final class NullOutputStream extends OutputStream {

    @Override
    public final void write(byte[] b) {
        Objects.requireNonNull(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        Objects.requireNonNull(b);
    }

    @Override
    public final void write(int b) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
