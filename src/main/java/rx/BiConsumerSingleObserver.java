package rx;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import u7.f_2;

import rx.disposables.b_2;

/**
 * Delivers either the success value or the error to one two-argument consumer, passing null for
 * the other argument.
 */
public final class BiConsumerSingleObserver<T> extends AtomicReference<b_2> implements f_2<T>, b_2 {

    private static final long serialVersionUID = 4943102778943297569L;

    final z7.b_2<? super T, ? super Throwable> consumer;

    public BiConsumerSingleObserver(z7.b_2<? super T, ? super Throwable> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void b(b_2 d) {
        a8.b_2.l(this, d);
    }

    @Override
    public void a(T t) {
        try {
            // The observer is marked disposed before the consumer runs, so g() already reports
            // true during the callback.
            lazySet(a8.b_2.DISPOSED);
            consumer.accept(t, null);
        } catch (Throwable ex) {
            y7.a_2.b(ex);
            l8.a_2.l(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            lazySet(a8.b_2.DISPOSED);
            consumer.accept(null, e);
        } catch (Throwable ex) {
            y7.a_2.b(ex);
            // If the consumer throws while handling an error, both errors are kept together in one
            // CompositeException so neither is lost.
            l8.a_2.l(new CompositeException(e, ex));
        }
    }

    @Override
    public void f() {
        a8.b_2.i(this);
    }

    @Override
    public boolean g() {
        return get() == a8.b_2.DISPOSED;
    }
}
