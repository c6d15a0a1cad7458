/*
 * Stream utilities: reads an InputStream fully into one byte array, wraps a stream with a byte
 * limit, and keeps a shared discarding output stream.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Provides utility methods for working with byte arrays and I/O streams.
 */
public final class ByteStreams {

    /**
     * Ceiling for the result array, kept below Integer.MAX_VALUE because VMs may reject arrays of
     * exactly that size.
     */
    private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    private static final OutputStream NULL_OUTPUT = new NullOutputStream();

    public static byte[] toByteArray(InputStream in) throws IOException {
        Queue<byte[]> bufs = new ArrayDeque<>(20);
        int totalLen = 0;

        // Chunk sizes double from 8 KiB, so a 100 KiB input fills 8, 16 and 32 KiB chunks and ends
        // partway through a 64 KiB one.
        int bufSize = 8 * 1024;
        while (totalLen < MAX_ARRAY_SIZE) {
            int remaining = MAX_ARRAY_SIZE - totalLen;

            int bytesToRead = Math.min(bufSize, remaining);

            byte[] buf = new byte[bytesToRead];
            bufs.add(buf);
            // Fills each chunk completely, since read may return fewer bytes than asked; end of
            // stream returns at once with the bytes gathered so far.
            for (int off = 0; off < buf.length; ) {
                int read = in.read(buf, off, buf.length - off);
                if (read == -1) {
                    return concatenate(bufs, totalLen);
                }
                off += read;
                totalLen += read;
            }

            long doubled = (long) bufSize + bufSize;
            if (doubled > Integer.MAX_VALUE) {
                bufSize = Integer.MAX_VALUE;
            } else if (doubled < Integer.MIN_VALUE) { // overflow
                bufSize = Integer.MIN_VALUE;
            } else {
                bufSize = (int) doubled;
            }
        }

        // Reaching the ceiling is an error only if at least one more byte exists.
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatenate(bufs, MAX_ARRAY_SIZE);
    }

    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, limit);
    }

   private static byte[] concatenate(Queue<byte[]> bufs, int totalLen) {
        byte[] result = new byte[totalLen];
        int remaining = totalLen;
        // Copies chunks in queue order; the last chunk is usually partly filled, so only the
        // remaining count is taken from it.
        while (remaining > 0) {
            byte[] buf = bufs.remove();
            int bytesToCopy = Math.min(remaining, buf.length);

            int resultOffset = totalLen - remaining;
            System.arraycopy(buf, 0, result, resultOffset, bytesToCopy);
            remaining -= bytesToCopy;
        }
        return result;
    }
}
