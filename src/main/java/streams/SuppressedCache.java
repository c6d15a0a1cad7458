/*
 * Maps each throwable, by identity, to a list of throwables suppressed under it. Keys are held
 * weakly, and an entry is removed once its throwable is collected and its reference is polled from
 * the queue.
 */
package streams;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedCache {

    private final ConcurrentHashMap<ThrowableReference, List<Throwable>> cache =
            new ConcurrentHashMap<>(16, 0.75f, 10);

    private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressed(Throwable keyThrowable, boolean createIfAbsent) {
        expungeStaleEntries();
        // The lookup key is not registered with the queue; it only needs to compare equal to a
        // stored key.
        ThrowableReference key = new ThrowableReference(keyThrowable, null);

        List<Throwable> list = cache.get(key);
        if (list != null) { // fast path
            return list;
        }
        // Vector gives a synchronized list, and putIfAbsent makes concurrent first callers share
        // whichever list was stored first.
        list = new Vector<>(2);
        List<Throwable> existing = cache.putIfAbsent(new ThrowableReference(keyThrowable, queue), list);
        if (existing != null) {
            list = existing;
        }
        return list;
    }

    private void expungeStaleEntries() {
        Reference<? extends Throwable> ref;
        while ((ref = queue.poll()) != null) {
            cache.remove(ref);
        }
    }
}
