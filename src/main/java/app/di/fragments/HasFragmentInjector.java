/*
 * Contract for types that hand out an injector for fragments.
 */
package app.di.fragments;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasFragmentInjector {
    AndroidInjector<Fragment> androidInjector();
}
