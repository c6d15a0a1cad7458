/*
 * Static helper that writes a dispatching fragment injector directly into an
 * InjectableBaseFragment's package-private field.
 */
package app.di.fragments;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectorSetter {
    public static void setInjector(InjectableBaseFragment instance, DispatchingAndroidInjector<Fragment> injector) {
        instance.injector = injector;
    }
}
