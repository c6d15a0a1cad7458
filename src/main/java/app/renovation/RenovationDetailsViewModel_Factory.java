package app.renovation;

import app.data.RenovationRepository;

import o8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenovationDetailsViewModel_Factory implements t7.c_2<RenovationDetailsViewModel> {
  private final a_2<RenovationRepository> renovationsRepositoryProvider;

  public RenovationDetailsViewModel_Factory(
      a_2<RenovationRepository> renovationsRepositoryProvider) {
    this.renovationsRepositoryProvider = renovationsRepositoryProvider;
  }

  @Override
  public RenovationDetailsViewModel get() {
    // Each get() builds a new view model, reading the repository from the passed object at that
    // moment.
    return newInstance(renovationsRepositoryProvider);
  }

  public static RenovationDetailsViewModel_Factory create(
      a_2<RenovationRepository> renovationsRepositoryProvider) {
    return new RenovationDetailsViewModel_Factory(renovationsRepositoryProvider);
  }

  public static RenovationDetailsViewModel newInstance(
      a_2<RenovationRepository> renovationsRepositoryProvider) {
    // get() is called on the argument once per created view model; the result is not cached here.
    return new RenovationDetailsViewModel(renovationsRepositoryProvider.get());
  }
}
