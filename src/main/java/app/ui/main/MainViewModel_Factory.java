/*
 * Dagger factory for MainViewModel that keeps three providers and builds the view model on demand.
 * create wraps the providers in a factory, get delegates to createInstance, and createInstance
 * pulls one value from each provider in constructor order: parking store, shop repository,
 * promotion repository.
 */
package app.ui.main;

import app.data.PromotionRepository;
import app.data.ShopRepository;

import com.brivirio.and.managers.ParkingLocationStore;

import javax.inject.Provider;

public final class MainViewModel_Factory implements dagger.internal.Factory<MainViewModel> {
    private final Provider<ParkingLocationStore> parkingManagerProvider;

    private final Provider<ShopRepository> shopsRepositoryProvider;

    private final Provider<PromotionRepository> promotionsRepositoryProvider;

    public MainViewModel_Factory(Provider<ParkingLocationStore> parkingManagerProvider, Provider<ShopRepository> shopsRepositoryProvider, Provider<PromotionRepository> promotionsRepositoryProvider) {
        this.parkingManagerProvider = parkingManagerProvider;
        this.shopsRepositoryProvider = shopsRepositoryProvider;
        this.promotionsRepositoryProvider = promotionsRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        // Builds a new MainViewModel on every call rather than caching one.
        return MainViewModel_Factory.createInstance(this.parkingManagerProvider, this.shopsRepositoryProvider, this.promotionsRepositoryProvider);
    }

    public static MainViewModel createInstance(Provider<ParkingLocationStore> parkingManagerProvider, Provider<ShopRepository> shopsRepositoryProvider, Provider<PromotionRepository> promotionsRepositoryProvider) {
        // Each provider's get is called once per instance; a null value makes the MainViewModel
        // constructor throw through its non-null checks.
        return new MainViewModel(parkingManagerProvider.get(), shopsRepositoryProvider.get(), promotionsRepositoryProvider.get());
    }

    public static MainViewModel_Factory create(Provider<ParkingLocationStore> parkingManagerProvider, Provider<ShopRepository> shopsRepositoryProvider, Provider<PromotionRepository> promotionsRepositoryProvider) {
        return new MainViewModel_Factory(parkingManagerProvider, shopsRepositoryProvider, promotionsRepositoryProvider);
    }
}
