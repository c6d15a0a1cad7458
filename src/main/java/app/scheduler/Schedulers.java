/*
 * Provides the main-thread RxJava scheduler, built lazily from a Handler on the main looper and
 * passed through RxAndroidPlugins hooks at creation and on each lookup.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class Schedulers {

    private static final Scheduler mainScheduler =
            io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override public Scheduler call() throws Exception {
                    return MainThreadHolder.scheduler;
                }
            });

    public static Scheduler getMainScheduler() {
        return io.reactivex.android.plugins.RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * Holder class so the Handler and scheduler are created only on first access.
     */
    private static final class MainThreadHolder {
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
