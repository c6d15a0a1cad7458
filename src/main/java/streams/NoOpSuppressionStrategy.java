/*
 * Strategy that drops every suppression request without recording it.
 */
package streams;

final class NoOpSuppressionStrategy extends ThrowableSuppressor {


    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
    }
}
