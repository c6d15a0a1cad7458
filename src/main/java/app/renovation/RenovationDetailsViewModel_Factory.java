/*
 * Builds RenovationDetailsViewModel instances through dagger's Factory interface. get() creates a
 * new view model on every call, asking the stored repository Provider for its repository at that
 * moment. create wraps a provider in a factory, and newInstance performs the same construction
 * without a factory instance.
 */
package app.renovation;

import app.data.RenovationRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenovationDetailsViewModel_Factory implements dagger.internal.Factory<RenovationDetailsViewModel> {
  private final Provider<RenovationRepository> renovationsRepositoryProvider;

  public RenovationDetailsViewModel_Factory(
      Provider<RenovationRepository> renovationsRepositoryProvider) {
    this.renovationsRepositoryProvider = renovationsRepositoryProvider;
  }

  @Override
  public RenovationDetailsViewModel get() {
    return newInstance(renovationsRepositoryProvider);
  }

  public static RenovationDetailsViewModel_Factory create(
      Provider<RenovationRepository> renovationsRepositoryProvider) {
    return new RenovationDetailsViewModel_Factory(renovationsRepositoryProvider);
  }

  public static RenovationDetailsViewModel newInstance(
      Provider<RenovationRepository> renovationsRepositoryProvider) {
    // provider.get() runs on each construction, not when the factory is created, so each view
    // model takes whatever repository the provider returns at that time.
    return new RenovationDetailsViewModel(renovationsRepositoryProvider.get());
  }
}
