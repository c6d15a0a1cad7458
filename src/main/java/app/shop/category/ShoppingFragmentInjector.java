/*
 * Static helper that hands a ViewModelProvider.Factory to a ShoppingFragment by assigning its
 * viewModelFactory field, and touches nothing else.
 */
package app.shop.category;

import androidx.lifecycle.ViewModelProvider;

public final class ShoppingFragmentInjector {

    /**
     * Writes the fragment's field directly, so that field must stay visible to this package.
     */
    public static void injectViewModelFactory(ShoppingFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
