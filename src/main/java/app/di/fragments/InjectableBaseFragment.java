/*
 * Abstract host whose fragment injector is its package-private field, set by
 * FragmentInjectorSetter and null until then.
 */
package app.di.fragments;

import androidx.fragment.app.Fragment;

import app.core.BaseHost;

import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableBaseFragment extends BaseHost implements HasFragmentInjector {
    DispatchingAndroidInjector<Fragment> injector;

    @Override
    public DispatchingAndroidInjector<Fragment> androidInjector() {
        return injector;
    }
}
