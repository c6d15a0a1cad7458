package streams;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a {@link Throwable}, which is unique by its identity. Used by {@link SuppressedCache} as a key.
 */
final class ThrowableReference extends WeakReference<Throwable> {

    /**
     * Captured while the referent is alive, so the hash stays stable after the reference is
     * cleared.
     */
    private final int identityHash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableReference.class) {
            return false;
        }
        // Lets a cleared reference still equal itself, so the cache can remove it after its
        // referent is collected.
        if (this == obj) {
            return true;
        }
        ThrowableReference that = (ThrowableReference) obj;
        // Compares referents by identity. A lookup key without a queue matches the stored key that
        // has one.
        return identityHash == that.identityHash && get() == that.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
