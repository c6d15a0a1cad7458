/*
 * Records suppressed throwables in a side cache keyed weakly by the outer throwable, not on the
 * throwable itself; self-suppression is rejected.
 */
package streams;

final class CachingSuppressionStrategy extends ThrowableSuppressor {

    private final SuppressedCache cache = new SuppressedCache();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        cache.getSuppressed(throwable, true).add(suppressed);
    }
}
