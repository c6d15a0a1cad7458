package f8;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public final class a_2<T, R> extends Single<R> {

    final SingleSource<? extends T> a;
    final Function<? super T, ? extends R> b;

    public a_2(SingleSource<? extends T> optional, Function<? super T, ? extends R> function) {
        this.a = optional;
        this.b = function;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        a.subscribe(new a_3<>(observer, b));
    }

    /**
     * Applies f to each value before passing it on to e.
     */
    static final class a_3<T, R> implements SingleObserver<T> {
        final SingleObserver<? super R> e;
        final Function<? super T, ? extends R> f;

        a_3(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.e = downstream;
            this.f = mapper;
        }

        @Override
        public void onSuccess(T t) {
            R v;
            // If f throws, the error goes to y7.a_2.b and then onError, and the method returns
            // before e.a is reached.
            try {
                // The mapper result goes through b_2.d along with a message about null mapper
                // results.
                v = ObjectHelper.requireNonNull(f.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }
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
