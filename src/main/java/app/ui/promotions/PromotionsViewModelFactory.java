/*
 * Builds PromotionsViewModel for dependency injection. Each get() asks both providers for their
 * current instances and constructs a new view model, so no instance is kept here. Whether the
 * repository and transformer are shared depends on the providers passed to create.
 */
package app.ui.promotions;

import dagger.internal.Factory;
import app.data.PromotionRepository;
import javax.inject.Provider;
import app.rx.RxTransformer;

public final class PromotionsViewModelFactory implements Factory<PromotionsViewModel> {
  private final Provider<PromotionRepository> promotionsRepositoryProvider;

  private final Provider<RxTransformer> rxTransformerProvider;

  public PromotionsViewModelFactory(Provider<PromotionRepository> promotionsRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    this.promotionsRepositoryProvider = promotionsRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
  }

  @Override
  public PromotionsViewModel get() {
    return proxyNewInstance(promotionsRepositoryProvider, rxTransformerProvider);
  }

  public static PromotionsViewModelFactory create(
      Provider<PromotionRepository> promotionsRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    return new PromotionsViewModelFactory(promotionsRepositoryProvider, rxTransformerProvider);
  }

  public static PromotionsViewModel proxyNewInstance(
      Provider<PromotionRepository> promotionsRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    // Providers are resolved on each call, not when the factory is created, so dependencies are
    // obtained only when a view model is actually built.
    return new PromotionsViewModel(promotionsRepositoryProvider.get(), rxTransformerProvider.get());
  }
}
