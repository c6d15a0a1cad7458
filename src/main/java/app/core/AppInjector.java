/*
 * An injection helper that stores the given Android activity injector in the App's
 * activityInjector field.
 */
package app.core;

import android.app.Activity;

import com.brivirio.and.App;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjector {

    public static final void injectActivity(App app,
                                            DispatchingAndroidInjector<Activity> injector) {
        app.activityInjector = injector;
    }
}
