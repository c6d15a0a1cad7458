/*
 * Dagger Factory for ShopRepository: create stores five providers, get forwards them to the static
 * provide, and provide resolves each one and calls the ShopRepository constructor.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.CategoryDao;
import app.dao.PromotionDaoBase;
import app.dao.ShopDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopRepositoryFactory implements Factory<ShopRepository> {
  private final Provider<ApiService> apiServicesProvider;

  private final Provider<ShopDao> shopDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  /**
   * Source of the promotion DAO, which the repository uses for promotion positions in the list and
   * place-details loaders.
   */
  private final Provider<PromotionDaoBase> promotionDaoProvider;

  private final Provider<AppExecutors> executorsProvider;

  public ShopRepositoryFactory(Provider<ApiService> apiServicesProvider,
      Provider<ShopDao> shopDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<PromotionDaoBase> promotionDaoProvider, Provider<AppExecutors> executorsProvider) {
    this.apiServicesProvider = apiServicesProvider;
    this.shopDaoProvider = shopDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.promotionDaoProvider = promotionDaoProvider;
    this.executorsProvider = executorsProvider;
  }

  public static ShopRepository provide(Provider<ApiService> apiServicesProvider,
      Provider<ShopDao> shopDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<PromotionDaoBase> promotionDaoProvider, Provider<AppExecutors> executorsProvider) {
    // Providers are resolved in the constructor's parameter order: api, shop, category, promotion,
    // executors; a null from any of them is rejected by the constructor's null checks. Each call
    // yields a new repository with its own five-minute RateLimiter, so limiter state is not shared
    // between repositories made by separate get() calls.
    return new ShopRepository(apiServicesProvider.get(), shopDaoProvider.get(), categoryDaoProvider.get(), promotionDaoProvider.get(), executorsProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get() runs.
   */
  public static ShopRepositoryFactory create(Provider<ApiService> apiServicesProvider,
      Provider<ShopDao> shopDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<PromotionDaoBase> promotionDaoProvider, Provider<AppExecutors> executorsProvider) {
    return new ShopRepositoryFactory(apiServicesProvider, shopDaoProvider, categoryDaoProvider, promotionDaoProvider, executorsProvider);
  }

  @Override
  public ShopRepository get() {
    return provide(apiServicesProvider, shopDaoProvider, categoryDaoProvider, promotionDaoProvider, executorsProvider);
  }
}
