/*
 * A disposable backed by an atomic reference to a non-null value. isDisposed reports whether the
 * reference is null. Disposing clears the reference and passes the old value to onDispose.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    protected abstract void onDispose(T t);

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        T o;
        // The get check avoids a write once the reference is cleared. getAndSet lets just one
        // racing caller see the value, so onDispose runs at most once.
        if (get() != null && (o = getAndSet(null)) != null) {
            onDispose(o);
        }
    }
}
