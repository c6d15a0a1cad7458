/*
 * Assigns a ViewModelProvider.Factory to the activity's viewModelFactory field from outside the
 * activity, overwriting any earlier value on each call.
 */
package app.renovation;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.renovation.details.RenovationDetailsActivity;

public final class RenovationDetailsInjector {
    public static void injectViewModelFactory(RenovationDetailsActivity target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
