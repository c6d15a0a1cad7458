/*
 * RxJava Scheduler that runs work on an Android Handler's thread. Direct tasks are posted as
 * runnables, while workers send messages tagged with themselves so one dispose removes all their
 * pending work. Each task is wrapped by RxJavaPlugins.onSchedule and runs inside
 * ScheduledRunnable, which routes throwables to RxJavaPlugins.onError and can be disposed to
 * remove itself from the handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {

    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

        // Delays are truncated to whole milliseconds, so 1500 microseconds becomes a 1 ms delay.
        handler.postDelayed(scheduled, unit.toMillis(delay));

        return scheduled;
    }

    @Override public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {

        private final Handler  handler;
        private final Runnable task;

        /**
         * Volatile so a dispose on another thread is seen by isDisposed.
         */
        private volatile boolean cancelled;

        ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override public void dispose() {
            cancelled = true;
            handler.removeCallbacks(this);
        }

        @Override public boolean isDisposed() {
            return cancelled;
        }

        /**
         * Throwables are caught so a failing task does not escape into the looper. They are passed
         * to RxJavaPlugins.onError instead.
         */
        @Override public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {

        private final Handler handler;

        /**
         * Volatile so disposal on any thread stops later schedule calls.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");

            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker accepts nothing more and returns an already disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

            Message message = Message.obtain(handler, scheduled);
            // Tag the message with this worker so that dispose() can remove all of its pending messages.
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Second check covers a dispose that ran between the first check and the send, whose
            // removeCallbacksAndMessages may have missed this message.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, leaving other workers on the
            // same handler untouched.
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
