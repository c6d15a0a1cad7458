/*
 * With only a private constructor, no code outside Marker can create one.
 */
package streams;

/**
 * Constructor marker handed to the fallback strategy, which ignores it.
 */
final class Marker {
    private Marker() {
    }
}
