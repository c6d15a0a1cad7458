/*
 * Records suppression directly on the throwable through the standard addSuppressed method.
 */
package streams;

final class NativeSuppressionStrategy extends ThrowableSuppressor {

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }

}
