/*
 * Dagger Android injector for ShoppingFragment, with an abstract builder for Dagger to implement.
 */
package app.shop.category;

import dagger.android.AndroidInjector;

public interface ShopListSubcomponent extends AndroidInjector<ShoppingFragment> {

    abstract class Builder extends AndroidInjector.Builder<ShoppingFragment> {

    }
}
