/*
 * Declares a Dagger Android injector for ShopDetailsActivity, with an abstract Builder that Dagger
 * implements.
 */
package app.shopdetails;

import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;

import dagger.android.AndroidInjector;

public interface ShopDetailsSubcomponent extends AndroidInjector<ShopDetailsActivity> {

    abstract class Builder extends AndroidInjector.Builder<ShopDetailsActivity> {}

}
