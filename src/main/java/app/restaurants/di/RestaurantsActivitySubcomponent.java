/*
 * Dagger Android injector for RestaurantsActivity, with a nested abstract Builder that Dagger uses
 * to create this subcomponent.
 */
package app.restaurants.di;

import com.brivirio.and.ui.restaurants.RestaurantsActivity;

import dagger.android.AndroidInjector;

public interface RestaurantsActivitySubcomponent extends AndroidInjector<RestaurantsActivity> {
	public abstract class Builder extends AndroidInjector.Builder<RestaurantsActivity> {
	}
}
