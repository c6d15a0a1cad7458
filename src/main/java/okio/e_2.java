/*
 * Declares the reading counterpart: an okio-style buffered source that is also a java.nio
 * ReadableByteChannel. The named methods read a byte, short, int or long, fill a byte array or
 * skip bytes, while the short-named ones, going only by their signatures, return byte strings,
 * arrays, strings, counts or flags. Every method except h and q0 may throw IOException.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source with typed read methods that is also a readable channel.
 */
public interface e_2 extends Source, ReadableByteChannel {

    Buffer h();

    boolean G() throws IOException;

    boolean i(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short N() throws IOException;

    int readInt() throws IOException;

    int F() throws IOException;

    ByteString v(long byteCount) throws IOException;

    byte[] E() throws IOException;

    byte[] H(long byteCount) throws IOException;

    long V(Sink sink) throws IOException;

    void M(Buffer sink, long byteCount) throws IOException;

    long P() throws IOException;

    String C() throws IOException;

    String S(long byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    long m0(byte b) throws IOException;

    long o0() throws IOException;

    void skip(long byteCount) throws IOException;

    long readLong() throws IOException;

    String p0(Charset charset) throws IOException;

    void f0(long byteCount) throws IOException;

    boolean n0(long byteCount, ByteString bytes) throws IOException;

    InputStream q0();
}
