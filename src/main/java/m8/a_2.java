package m8;

import h8.j_2;
import h8.k_2;

import java.util.concurrent.Callable;

public final class a_2 {
    static final u7.d_2 a = l8.a_2.g(new h_2());
    static final u7.d_2 b = l8.a_2.d(new b_2());
    static final u7.d_2 c = l8.a_2.e(new c_2());
    /**
     * Unlike the other fields, this one is taken directly rather than through a deferred Callable.
     */
    static final u7.d_2 d = k_2.d();
    static final u7.d_2 e = l8.a_2.f(new f_2());

    public static u7.d_2 a() {
        return l8.a_2.k(b);
    }

    public static u7.d_2 b() {
        return l8.a_2.m(c);
    }

    /**
     * Each Callable reads a holder class. The JVM initializes a holder only on first access, so
     * its instance is created when call() first runs, not when a_2 loads.
     */
    static final class b_2 implements Callable<u7.d_2> {
        @Override
        public u7.d_2 call() throws Exception {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<u7.d_2> {
        @Override
        public u7.d_2 call() throws Exception {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<u7.d_2> {
        @Override
        public u7.d_2 call() throws Exception {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<u7.d_2> {
        @Override
        public u7.d_2 call() throws Exception {
            return d_2.a;
        }
    }

    static final class e_2 {
        static final u7.d_2 a = new h8.d_2();
    }

    static final class d_2 {
        static final u7.d_2 a = new h8.c_2();
    }

    static final class a_3 {
        static final u7.d_2 a = new h8.b_2();
    }

    static final class g_2 {
        static final u7.d_2 a = new j_2();
    }
}
