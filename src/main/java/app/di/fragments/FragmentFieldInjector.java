/*
 * Static helper that stores a dispatching fragment injector into an InjectableFragment's
 * package-private field.
 */
package app.di.fragments;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentFieldInjector {
    public static void setInjector(InjectableFragment instance, DispatchingAndroidInjector<Fragment> injector) {
        instance.injector = injector;
    }
}
