package v7;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

/**
 * Main-thread scheduler hooks (RxAndroid's RxAndroidPlugins, which is not on the class path): no hook
 * is ever set, so d builds the scheduler from its callable and e hands it back as is.
 */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler d(Callable<Scheduler> scheduler) {
        if (scheduler == null) throw new NullPointerException("scheduler == null");
        try {
            Scheduler result = scheduler.call();
            if (result == null) throw new NullPointerException("Scheduler Callable returned null");
            return result;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler e(Scheduler scheduler) {
        if (scheduler == null) throw new NullPointerException("scheduler == null");
        return scheduler;
    }
}
