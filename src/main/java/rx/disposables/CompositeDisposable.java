/*
 * Holds a set of disposables that can be disposed together. The set is guarded by the object's
 * lock, and the volatile disposed flag allows a cheap check before locking. Once dispose runs, the
 * container stays disposed: later adds dispose their argument at once and return false. clear
 * disposes the current members but keeps the container usable. Both pass the detached set to
 * disposeAll outside the lock, so member dispose calls do not run while the lock is held.
 */
package rx.disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.Exceptions;
import rx.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add, and set to null by dispose and clear.
     */
    OpenHashSet<Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                // Checked again under the lock, because dispose may have run between the first
                // check and acquiring the lock.
                if (!this.disposed) {
                    OpenHashSet<Disposable> ds = this.disposables;
                    if (ds == null) {
                        ds = new OpenHashSet<>();
                        this.disposables = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }
        // Already disposed: the new disposable is disposed right away.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        // Removes the item without disposing it. Returns false when the container is disposed or
        // the item is not in the set.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> ds = this.disposables;
            if (ds == null || !ds.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        boolean removed = false;
        // The item is disposed only when it was actually removed, so an item not in the set is
        // left alone.
        if (delete(disposable)) {
            removed = true;
            disposable.dispose();
        }
        return removed;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag and the detached set change together under the lock, so each member is
            // disposed by at most one call.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    public void clear() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        // instanceof also skips null entries in the keys array.
        Object[] keys = set.keys();
        List<Throwable> errors = null;
        for (Object o : keys) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once. Other errors are collected so that the
                    // remaining members still get disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single error is rethrown alone, wrapped if it is checked. Several errors are
            // combined into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
