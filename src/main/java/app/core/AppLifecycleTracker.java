/*
 * Turns activity start and stop callbacks into app-wide foreground and background events. A static
 * count of started activities triggers foreground when it rises from zero and background when it
 * falls back to zero. Each event updates inBackground, tells the single registered listener if
 * there is one, and writes a Timber debug line. INSTANCE is the object to register as the
 * application's activity lifecycle callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();
        void onBackground();
    }

    public static final AppLifecycleTracker INSTANCE;
    // Number of currently started activities.
    private static int activityCount;
    /**
     * Starts true in the static block, and each dispatch method updates it.
     */
    private static boolean inBackground;
    /**
     * Holds one listener at a time: setListener replaces it, and null turns callbacks off without
     * error.
     */
    private static Listener listener;

    private AppLifecycleTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private final void dispatchForeground() {
        AppLifecycleTracker.inBackground = false;
        if (listener != null) {
            listener.onForeground();
        }

        Timber.d("Foreground");
    }

    private final void dispatchBackground() {
        AppLifecycleTracker.inBackground = true;
        if (listener != null) {
           listener.onBackground();
        }

        Timber.d("Background");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: the first activity starts at count 0, so foreground fires and the count becomes
        // 1. A second activity that starts while the first is still started sees 1, and nothing
        // fires.
        if (AppLifecycleTracker.activityCount == 0) {
           dispatchForeground();
        }

        ++AppLifecycleTracker.activityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the test, so only the stop that takes the count from 1 to 0
        // triggers background. When moving between activities, Android starts the new one before
        // stopping the old one, so the count stays above zero.
        --AppLifecycleTracker.activityCount;
        if (AppLifecycleTracker.activityCount == 0) {
            dispatchBackground();
        }

    }

    public final void setListener(Listener listener) {
        AppLifecycleTracker.listener = listener;
    }

    static {
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        INSTANCE = tracker;
        inBackground = true;
    }

}
