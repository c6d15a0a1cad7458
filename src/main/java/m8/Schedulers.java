/*
 * Creates RxJava's five standard schedulers once, as static fields, through RxJavaPlugins so
 * registered hooks can replace them. computation() and io() are the public way in, and they apply
 * the runtime hook on every call. Each scheduler comes from a Callable that reads a holder class,
 * and the holder's field is built when that Callable first runs.
 */
package m8;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Schedulers {
    /**
     * Without an init handler in RxJavaPlugins the Callable is called here during class loading;
     * with one, the handler receives the Callable and chooses the scheduler.
     */
    static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(new SingleTask());
    static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationTask());
    static final Scheduler IO = RxJavaPlugins.initIoScheduler(new IOTask());
    /**
     * Unlike the other fields, this one is taken directly rather than through a deferred Callable.
     */
    static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();
    static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());

    public static Scheduler computation() {
        // Because the hook runs per call, a handler set after class loading still changes the
        // result.
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    /**
     * Each Callable reads a holder class. The JVM initializes a holder only on first access, so
     * its instance is created when call() first runs, not when Schedulers loads.
     */
    static final class ComputationTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return a_3.a;
        }
    }

    static final class SingleTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return g_2.a;
        }
    }

    static final class NewThreadTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return e_2.a;
        }
    }

    static final class IOTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return d_2.a;
        }
    }

    /**
     * One holder per scheduler kind, each with a single static field.
     */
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
