/*
 * Dagger Factory for HomeRepository: create stores five providers, and get passes them to the
 * static provide, which resolves them and calls the constructor.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.BaseShopDao;
import app.dao.CategoryDao;
import app.dao.ShopDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HomeRepository on every get(). Nothing is cached, so each call asks all five
 * providers again.
 */
public final class RepositoryFactory implements Factory<HomeRepository> {
  private final Provider<ApiService> apiServicesProvider;

  /**
   * Supplies the BaseShopDao that provide passes as the second constructor argument.
   */
  private final Provider<BaseShopDao> favoriteDaoProvider;

  private final Provider<ShopDao> shopDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * All five Provider types are distinct, so passing them in the wrong order fails to compile
   * instead of wiring the wrong DAO.
   */
  public RepositoryFactory(Provider<ApiService> apiServicesProvider,
      Provider<BaseShopDao> favoriteDaoProvider, Provider<ShopDao> shopDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<AppExecutors> executorsProvider) {
    this.apiServicesProvider = apiServicesProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.shopDaoProvider = shopDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Resolves the providers in argument order and hands the results straight to the
   * HomeRepository constructor. This order must match that constructor's parameter order.
   */
  public static HomeRepository provide(Provider<ApiService> apiServicesProvider,
      Provider<BaseShopDao> favoriteDaoProvider, Provider<ShopDao> shopDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<AppExecutors> executorsProvider) {
    return new HomeRepository(apiServicesProvider.get(), favoriteDaoProvider.get(), shopDaoProvider.get(), categoryDaoProvider.get(), executorsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called, so a failing provider
   * shows up then, not here.
   */
  public static RepositoryFactory create(Provider<ApiService> apiServicesProvider,
      Provider<BaseShopDao> favoriteDaoProvider, Provider<ShopDao> shopDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<AppExecutors> executorsProvider) {
    return new RepositoryFactory(apiServicesProvider, favoriteDaoProvider, shopDaoProvider, categoryDaoProvider, executorsProvider);
  }

  /**
   * get and the static provide share one construction path; provide can also be called without a
   * factory instance.
   */
  @Override
  public HomeRepository get() {
    return provide(apiServicesProvider, favoriteDaoProvider, shopDaoProvider, categoryDaoProvider, executorsProvider);
  }
}
