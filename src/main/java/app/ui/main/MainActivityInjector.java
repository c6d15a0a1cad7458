/*
 * Static helper that assigns a view-model factory directly to MainActivity's viewModelFactory
 * field.
 */
package app.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.main.MainActivity;

public final class MainActivityInjector {
    public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
