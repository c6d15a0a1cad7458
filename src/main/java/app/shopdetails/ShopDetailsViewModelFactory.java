/*
 * Dagger factory for ShopDetailsViewModel that holds one provider per repository. get builds a new
 * view model on each call, and the static create and newInstance let callers build a factory or a
 * view model without an existing instance.
 */
package app.shopdetails;

import dagger.internal.Factory;

import app.data.PromotionRepository;
import app.data.ShopRepository;

import javax.inject.Provider;

public final class ShopDetailsViewModelFactory implements Factory<ShopDetailsViewModel> {

    private final Provider<ShopRepository> shopsRepositoryProvider;
    private final Provider<PromotionRepository> promotionsRepositoryProvider;

    public ShopDetailsViewModelFactory(Provider<ShopRepository> provider, Provider<PromotionRepository> provider2) {
        this.shopsRepositoryProvider = provider;
        this.promotionsRepositoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public ShopDetailsViewModel get() {
        return newInstance(this.shopsRepositoryProvider, this.promotionsRepositoryProvider);
    }

    public static ShopDetailsViewModel newInstance(Provider<ShopRepository> shopsRepositoryProvider, Provider<PromotionRepository> promotionsRepositoryProvider) {
        // Both providers are resolved on every call, shop first and then promotion, so each view
        // model gets whatever instances they return at that moment.
        return new ShopDetailsViewModel(shopsRepositoryProvider.get(), promotionsRepositoryProvider.get());
    }

    public static ShopDetailsViewModelFactory create(Provider<ShopRepository> shopsRepositoryProvider, Provider<PromotionRepository> promotionsRepositoryProvider) {
        return new ShopDetailsViewModelFactory(shopsRepositoryProvider, promotionsRepositoryProvider);
    }

}
