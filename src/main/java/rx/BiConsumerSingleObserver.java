/*
 * Single observer that reports either the success value or the error to one BiConsumer, passing
 * null for the other argument. It keeps the upstream Disposable in itself as an AtomicReference,
 * so disposing this observer disposes the subscription. Consumer failures go to RxJavaPlugins
 * instead of propagating.
 */
package rx;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class BiConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

    private static final long serialVersionUID = 4943102778943297569L;

    final BiConsumer<? super T, ? super Throwable> consumer;

    public BiConsumerSingleObserver(BiConsumer<? super T, ? super Throwable> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Accepts the upstream only once; if a Disposable is already set, the new one is disposed
        // and the double subscription is reported.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T t) {
        try {
            // The observer is marked disposed before the consumer runs, so isDisposed() already reports
            // true during the callback.
            lazySet(DisposableHelper.DISPOSED);
            consumer.accept(t, null);
        } catch (Throwable ex) {
            // Fatal errors such as VirtualMachineError are rethrown; others are only reported.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            consumer.accept(null, e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // The reported CompositeException keeps both the original error and the consumer's own
            // failure.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void dispose() {
        // Swaps in the DISPOSED sentinel and disposes any stored upstream, which is the state
        // isDisposed checks for.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
