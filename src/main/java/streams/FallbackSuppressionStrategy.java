/*
 * Strategy with no behaviour of its own; its constructor argument is ignored.
 */
package streams;

final class FallbackSuppressionStrategy implements SuppressionStrategy  {

    FallbackSuppressionStrategy(Marker marker) {}
}
