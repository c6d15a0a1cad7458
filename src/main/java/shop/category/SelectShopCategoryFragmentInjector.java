/*
 * A static setter that writes the factory into SelectShopCategoryFragment's viewFactory field,
 * with no check, so null is stored as given.
 */
package shop.category;

import androidx.lifecycle.ViewModelProvider;

public final class SelectShopCategoryFragmentInjector {
    /**
     * Must run before the fragment first requests its view model.
     */
    public static void injectViewModelFactory(final SelectShopCategoryFragment selectShopCategoryFragment, final ViewModelProvider.Factory viewModelProviderFactory) {
        selectShopCategoryFragment.viewFactory = viewModelProviderFactory;
    }
}
