/*
 * A one-constant enum, so INSTANCE is the only instance and keeps its identity through
 * serialization.
 */
package rx.internal.disposables;

import rx.disposables.Disposable;

/**
 * A disposable that is already disposed; disposing it does nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
