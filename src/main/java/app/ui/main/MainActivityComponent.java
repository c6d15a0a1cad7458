/*
 * Dagger injector contract for MainActivity, declaring its abstract builder type.
 */
package app.ui.main;

import com.brivirio.and.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivityComponent extends AndroidInjector<MainActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
