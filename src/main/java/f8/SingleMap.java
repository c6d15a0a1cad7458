/*
 * A Single operator that applies a mapper to the upstream success value: subscribeActual wraps the
 * downstream in MapSingleObserver and subscribes it to a. The observer passes onSubscribe and
 * onError through unchanged, so disposal and errors go straight between downstream and upstream,
 * and only onSuccess does any work.
 */
package f8;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public final class SingleMap<T, R> extends Single<R> {

    final SingleSource<? extends T> a;
    final Function<? super T, ? extends R> b;

    public SingleMap(SingleSource<? extends T> optional, Function<? super T, ? extends R> function) {
        this.a = optional;
        this.b = function;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        // Each subscription builds its own observer, so no state is shared between subscriptions.
        a.subscribe(new MapSingleObserver<>(observer, b));
    }

    /**
     * Applies f to each value before passing it on to e.
     */
    static final class MapSingleObserver<T, R> implements SingleObserver<T> {
        final SingleObserver<? super R> e;
        final Function<? super T, ? extends R> f;

        MapSingleObserver(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.e = downstream;
            this.f = mapper;
        }

        @Override
        public void onSuccess(T t) {
            R v;
            // If f throws, the error goes to Exceptions.throwIfFatal and then onError, and the
            // method returns before e.onSuccess is reached.
            try {
                // The mapper result goes through requireNonNull with a message about null mapper
                // results.
                v = ObjectHelper.requireNonNull(f.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown here and never reach
                // onError.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }
            // Reached only when the mapper returned a non-null value; a null result throws inside
            // the try, so the downstream gets a NullPointerException through onError.
            e.onSuccess(v);
        }

        @Override
        public void onSubscribe(Disposable selfDisposable) {
            // Passes selfDisposable through to e unchanged.
            e.onSubscribe(selfDisposable);
        }

        @Override
        public void onError(Throwable t) {
            e.onError(t);
        }
    }
}
