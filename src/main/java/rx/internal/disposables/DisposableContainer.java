/*
 * Three operations that each take one Disposable and return a boolean; implementations decide when
 * they return false.
 */
package rx.internal.disposables;

import rx.disposables.Disposable;

/**
 * Holds disposables: add keeps one, remove drops and disposes it, delete drops it only.
 */
public interface DisposableContainer {
    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean delete(Disposable d);
}
