package f8;

import b8.b_2;

import u7.e_2;
import u7.f_2;
import u7.g_2;

public final class a_2<T, R> extends e_2<R> {

    final g_2<? extends T> a;
    final z7.e_2<? super T, ? extends R> b;

    public a_2(g_2<? extends T> optional, z7.e_2<? super T, ? extends R> function) {
        this.a = optional;
        this.b = function;
    }

    @Override
    protected void d(f_2<? super R> observer) {
        a.a(new a_3<>(observer, b));
    }

    /**
     * Applies f to each value before passing it on to e.
     */
    static final class a_3<T, R> implements f_2<T> {
        final f_2<? super R> e;
        final z7.e_2<? super T, ? extends R> f;

        a_3(f_2<? super R> downstream, z7.e_2<? super T, ? extends R> mapper) {
            this.e = downstream;
            this.f = mapper;
        }

        @Override
        public void a(T t) {
            R v;
            // If f throws, the error goes to y7.a_2.b and then onError, and the method returns
            // before e.a is reached.
            try {
                // The mapper result goes through b_2.d along with a message about null mapper
                // results.
                v = b_2.d(f.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                y7.a_2.b(ex);
                onError(ex);
                return;
            }
            e.a(v);
        }

        @Override
        public void b(x7.b_2 selfDisposable) {
            // Passes selfDisposable through to e unchanged.
            e.b(selfDisposable);
        }

        @Override
        public void onError(Throwable t) {
            e.onError(t);
        }
    }
}
