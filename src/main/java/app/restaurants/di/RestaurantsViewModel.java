/*
 * Final subclass of BaseViewModel2 that declares no members of its own.
 */
package app.restaurants.di;

import base.BaseViewModel2;

public final class RestaurantsViewModel extends BaseViewModel2 {
}
