/*
 * Input stream wrapper that reports end of stream after a fixed number of bytes. It tracks the
 * remaining count across reads, skips, and mark and reset.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

final class LimitedInputStream extends FilterInputStream {

    /**
     * Bytes still allowed; every read and skip is capped to this value.
     */
    private long left;
    /**
     * Value of left when mark was last called, or -1 if mark has never been called.
     */
    private long mark = -1;

    LimitedInputStream(InputStream in, long limit) {
        super(in);
        Objects.requireNonNull(in);
        left = limit;
    }

    @Override
    public final int available() throws IOException {
        // Caps the underlying estimate: 500 available with 100 left reports 100.
        return (int) Math.min(in.available(), left);
    }

    // it's okay to mark even if mark isn't supported, as reset won't work
    @Override
    public final synchronized void mark(int readLimit) {
        in.mark(readLimit);
        mark = left;
    }

    @Override
    public final int read() throws IOException {
        if (left == 0) {
            return -1;
        }

        int result = in.read();
        if (result != -1) {
            --left;
        }
        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (left == 0) {
            return -1;
        }

        // Shortens the request so the limit is never overshot: with 10 left, a 4096-byte read asks
        // for only 10.
        len = (int) Math.min(len, left);
        int result = in.read(b, off, len);
        if (result != -1) {
            left -= result;
        }
        return result;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (mark == -1) {
            throw new IOException("Mark not set");
        }

        in.reset();
        // Restores the byte budget saved by mark, so bytes read again after reset are counted
        // again.
        left = mark;
    }

    @Override
    public final long skip(long n) throws IOException {
        n = Math.min(n, left);
        long skipped = in.skip(n);
        left -= skipped;
        return skipped;
    }
}
