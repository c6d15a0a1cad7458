/*
 * Dagger Factory that builds an AboutUsRepository from three providers; get() delegates to the
 * static provide, which resolves each provider and calls the constructor.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.AboutUsDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsRepositoryFactory implements Factory<AboutUsRepository> {
  private final Provider<ApiService> apiServicesProvider;

  private final Provider<AboutUsDao> aboutUsDaoProvider;

  private final Provider<AppExecutors> executorsProvider;

  public AboutUsRepositoryFactory(Provider<ApiService> apiServicesProvider,
      Provider<AboutUsDao> aboutUsDaoProvider, Provider<AppExecutors> executorsProvider) {
    this.apiServicesProvider = apiServicesProvider;
    this.aboutUsDaoProvider = aboutUsDaoProvider;
    this.executorsProvider = executorsProvider;
  }

  public static AboutUsRepository provide(Provider<ApiService> apiServicesProvider,
      Provider<AboutUsDao> aboutUsDaoProvider, Provider<AppExecutors> executorsProvider) {
    // Nothing is cached: every call builds a new repository with its own five-hour RateLimiter,
    // and a provider returning null makes the constructor's parameter checks throw.
    return new AboutUsRepository(apiServicesProvider.get(), aboutUsDaoProvider.get(), executorsProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public static AboutUsRepositoryFactory create(Provider<ApiService> apiServicesProvider,
      Provider<AboutUsDao> aboutUsDaoProvider, Provider<AppExecutors> executorsProvider) {
    return new AboutUsRepositoryFactory(apiServicesProvider, aboutUsDaoProvider, executorsProvider);
  }

  @Override
  public AboutUsRepository get() {
    return provide(apiServicesProvider, aboutUsDaoProvider, executorsProvider);
  }
}
