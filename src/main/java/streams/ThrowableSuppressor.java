package streams;

/**
 * Strategy for recording a {@link Throwable} as suppressed by another one.
 */
abstract class ThrowableSuppressor {

    /**
     * Implementations either record suppressed throwables natively, keep them in a side cache, or
     * drop them.
     */
    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);

}
