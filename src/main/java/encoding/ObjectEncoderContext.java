/*
 * Contract for writing an object's fields during encoding. Each add method writes one value under
 * a FieldDescriptor or name and returns a context so calls can chain; the deprecated variants
 * identify the field by a plain string.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value)
            throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    /**
     * Superseded by addInt with a FieldDescriptor.
     */
    @Deprecated
    ObjectEncoderContext addIntByName(String name, int value) throws IOException;

    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    @Deprecated
    ObjectEncoderContext addObjectByName(String name, Object value) throws IOException;
}
