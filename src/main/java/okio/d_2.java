/*
 * Declares an okio-style buffered sink that is also a java.nio WritableByteChannel. Most of its
 * write methods return the same interface type, so calls can be chained, while the method taking a
 * Source returns a long instead.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A sink with typed write methods that is also a writable channel.
 */
public interface d_2 extends Sink, WritableByteChannel {

    Buffer h();

    d_2 L(ByteString byteString) throws IOException;

    d_2 g0(String string) throws IOException;

    d_2 write(byte[] source) throws IOException;

    d_2 write(byte[] source, int offset, int byteCount) throws IOException;

    long s(Source source) throws IOException;

    d_2 t(long byteCount) throws IOException;

    d_2 i0(long v) throws IOException;

    d_2 writeByte(int b) throws IOException;

    d_2 writeShort(int s) throws IOException;

    d_2 writeInt(int i) throws IOException;

    d_2 O() throws IOException;

    d_2 y() throws IOException;

    @Override
    void flush() throws IOException;
}
