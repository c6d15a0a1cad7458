/*
 * Sets the fragment's view model factory. This must happen before the fragment first reads its
 * view model.
 */
package app.hours.ui;

import androidx.lifecycle.ViewModelProvider;

public final class OpenHourFragmentInjector {
    public static void injectViewModelFactory(OpenHourFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
