/*
 * Abstract fragment that injects itself through AndroidSupportInjection on attach, then hands its
 * injected dispatching injector to fragments nested inside it.
 */
package app.di.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

public abstract class InjectableFragment extends Fragment implements HasFragmentInjector {
    /**
     * Package-private so FragmentFieldInjector can assign it.
     */
    DispatchingAndroidInjector<Fragment> injector;

    @Override
    public AndroidInjector<Fragment> androidInjector() {
        return this.injector;
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, so the injector is set before the base class attaches.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
