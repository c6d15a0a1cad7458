/*
 * Dagger Android injector for SelectShopCategoryFragment, with an abstract Builder for creating
 * it.
 */
package shop.category;

import dagger.android.AndroidInjector;

public interface SelectShopCategoryFragmentSubcomponent extends AndroidInjector<SelectShopCategoryFragment> {

    public abstract class Builder extends AndroidInjector.Builder<SelectShopCategoryFragment> {
    }

}
