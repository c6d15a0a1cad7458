package app.di.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableFragment extends Fragment implements HasFragmentInjector {
    DispatchingAndroidInjector<Fragment> injector;

    @Override
    public AndroidInjector<Fragment> androidInjector() {
        return this.injector;
    }

    @Override
    public void J0(Context context) {
        // Injects before super.J0, so the injector is set before the base class attaches.
        FragmentInjection.inject(this);
        super.J0(context);
    }
}
