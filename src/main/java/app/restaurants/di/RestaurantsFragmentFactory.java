package app.restaurants.di;

public final class RestaurantsFragmentFactory implements dagger.internal.Factory<RestaurantsFragment> {
	private static final RestaurantsFragmentFactory _instance = new RestaurantsFragmentFactory();

	/**
	 * Returns one shared factory; it holds no state.
	 */
	public static RestaurantsFragmentFactory getInstance() {
		return _instance;
	}

	public static RestaurantsFragment create() {
		return new RestaurantsFragment();
	}

	@Override
	public RestaurantsFragment get() {
		return create();
	}
}
