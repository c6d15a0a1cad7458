package m8;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class a_2 {
    static final Scheduler a = RxJavaPlugins.initSingleScheduler(new h_2());
    static final Scheduler b = RxJavaPlugins.initComputationScheduler(new b_2());
    static final Scheduler c = RxJavaPlugins.initIoScheduler(new c_2());
    /**
     * Unlike the other fields, this one is taken directly rather than through a deferred Callable.
     */
    static final Scheduler d = TrampolineScheduler.instance();
    static final Scheduler e = RxJavaPlugins.initNewThreadScheduler(new f_2());

    public static Scheduler a() {
        return RxJavaPlugins.onComputationScheduler(b);
    }

    public static Scheduler b() {
        return RxJavaPlugins.onIoScheduler(c);
    }

    /**
     * Each Callable reads a holder class. The JVM initializes a holder only on first access, so
     * its instance is created when call() first runs, not when a_2 loads.
     */
    static final class b_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return d_2.a;
        }
    }

    static final class e_2 {
        static final Scheduler a = new NewThreadScheduler();
    }

    static final class d_2 {
        static final Scheduler a = new IoScheduler();
    }

    static final class a_3 {
        static final Scheduler a = new ComputationScheduler();
    }

    static final class g_2 {
        static final Scheduler a = new SingleScheduler();
    }
}
