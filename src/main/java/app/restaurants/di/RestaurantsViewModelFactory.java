/*
 * Dagger factory for RestaurantsViewModel, which has no dependencies: get() forwards to the static
 * create(), so every call, through the shared instance or not, returns a new view model.
 */
package app.restaurants.di;

public final class RestaurantsViewModelFactory implements dagger.internal.Factory<RestaurantsViewModel> {
	private static final RestaurantsViewModelFactory _instance = new RestaurantsViewModelFactory();

	/**
	 * Returns one shared factory; it holds no state.
	 */
	public static RestaurantsViewModelFactory getInstance() {
		return _instance;
	}

	public static RestaurantsViewModel create() {
		return new RestaurantsViewModel();
	}

	@Override
	public RestaurantsViewModel get() {
		return create();
	}
}
