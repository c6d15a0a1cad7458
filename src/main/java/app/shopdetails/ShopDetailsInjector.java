/*
 * Sets the ViewModel factory on a ShopDetailsActivity by writing straight to its viewModelFactory
 * field.
 */
package app.shopdetails;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;

public final class ShopDetailsInjector {

    public static void injectViewModelFactory(ShopDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
