package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import u7.d_2;

public final class Schedulers {

    private static final d_2 mainScheduler =
            v7.a_2.d(new Callable<d_2>() {
                @Override public d_2 call() throws Exception {
                    return MainThreadHolder.scheduler;
                }
            });

    public static d_2 getMainScheduler() {
        return v7.a_2.e(mainScheduler);
    }

    /**
     * A holder class delays building the main-looper Handler until the holder is first read, not
     * when Schedulers loads.
     */
    private static final class MainThreadHolder {
        static final d_2 scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
