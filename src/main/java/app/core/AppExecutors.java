/*
 * Holds four executors and runs Kotlin no-argument functions on them. Each function is wrapped in
 * a Runnable, and the method name picks the thread. The no-argument constructor gives
 * single-thread executors for disk and worker tasks, a three-thread pool for network tasks, and a
 * main-looper executor. The four-argument constructor lets a caller supply its own executors, such
 * as synchronous ones.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;

public class AppExecutors {

    private final Executor diskIO;
    private final Executor workerThread;
    private final Executor networkIO;
    private final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor workerThread, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.workerThread = workerThread;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        // A single-thread executor runs submitted functions one at a time in submission order, so
        // two disk tasks never overlap.
        this(Executors.newSingleThreadExecutor(),
                Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    // Runs commands on the main looper.
    private static final class MainThreadExecutor implements Executor {

        private final Handler handler;

        public MainThreadExecutor() {
            // This can be built on any thread, because the handler binds to the main looper rather
            // than to the caller's looper.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    public final void executeOnDisk(Function0<Unit> f){
        diskIO.execute(() -> f.invoke());
    }

    public final void executeOnWorker(Function0<Unit> f){
        workerThread.execute(() -> f.invoke());
    }

    public final Executor getWorkerThread() {
        return this.workerThread;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final void executeOnMainThread(Function0<Unit> f){
        mainThread.execute(() -> f.invoke());
    }
}
