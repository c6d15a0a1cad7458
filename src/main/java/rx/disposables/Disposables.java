/*
 * Factory methods for disposables: fromRunnable wraps a non-null Runnable, and empty returns a
 * shared EmptyDisposable instance.
 */
package rx.disposables;

import rx.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {
    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }
}
