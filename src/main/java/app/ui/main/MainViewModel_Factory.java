package app.ui.main;

import app.data.PromotionRepository;
import app.data.ShopRepository;

import com.brivirio.and.managers.ParkingLocationStore;

import o8.a_2;

/**
 * Each get() builds a new MainViewModel, so instances are not shared between calls.
 */
public final class MainViewModel_Factory implements t7.c_2<MainViewModel> {
    private final a_2<ParkingLocationStore> parkingManagerProvider;

    private final a_2<ShopRepository> shopsRepositoryProvider;

    private final a_2<PromotionRepository> promotionsRepositoryProvider;

    public MainViewModel_Factory(a_2<ParkingLocationStore> parkingManagerProvider, a_2<ShopRepository> shopsRepositoryProvider, a_2<PromotionRepository> promotionsRepositoryProvider) {
        this.parkingManagerProvider = parkingManagerProvider;
        this.shopsRepositoryProvider = shopsRepositoryProvider;
        this.promotionsRepositoryProvider = promotionsRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        // Providers are resolved on every call, not when the factory is built.
        return MainViewModel_Factory.createInstance(this.parkingManagerProvider, this.shopsRepositoryProvider, this.promotionsRepositoryProvider);
    }

    public static MainViewModel createInstance(a_2<ParkingLocationStore> parkingManagerProvider, a_2<ShopRepository> shopsRepositoryProvider, a_2<PromotionRepository> promotionsRepositoryProvider) {
        // Argument order must match the MainViewModel constructor: parking store, shops, then
        // promotions.
        return new MainViewModel(parkingManagerProvider.get(), shopsRepositoryProvider.get(), promotionsRepositoryProvider.get());
    }

    /**
     * Static entry point that only stores the providers. Nothing is resolved yet.
     */
    public static MainViewModel_Factory create(a_2<ParkingLocationStore> parkingManagerProvider, a_2<ShopRepository> shopsRepositoryProvider, a_2<PromotionRepository> promotionsRepositoryProvider) {
        return new MainViewModel_Factory(parkingManagerProvider, shopsRepositoryProvider, promotionsRepositoryProvider);
    }
}
