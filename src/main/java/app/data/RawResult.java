/*
 * Holds one untyped value exactly as received, with no mapping applied.
 */
package app.data;

/** A result before it is mapped: the value as it came. */
public final class RawResult {
    private final Object value;

    public RawResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
