/*
 * Sets the fragment's public viewModelFactory field, which must happen before the fragment first
 * uses its view model.
 */
package app.ui.promotions;

import androidx.lifecycle.ViewModelProvider;

public final class PromotionsFragmentInjector {

    public static void injectViewModelFactory(PromotionsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
