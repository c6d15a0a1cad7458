/*
 * Dagger factory that builds an OpenHourViewModel from a provided HolidayRepository.
 */
package app.hours.ui;

import app.data.HolidayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenHourViewModelProvider implements Factory<OpenHourViewModel> {
    private final Provider<HolidayRepository> repositoryProvider;

    public OpenHourViewModelProvider(Provider<HolidayRepository> repositoryProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
    }

    public static OpenHourViewModelProvider create(Provider<HolidayRepository> repositoryProvider) {
        return new OpenHourViewModelProvider(repositoryProvider);
    }

    public static OpenHourViewModel newInstance(Provider<HolidayRepository> repositoryProvider) {
        // Each call asks the provider for a repository and returns a new view model; any sharing
        // depends on the provider's scope.
        return new OpenHourViewModel(repositoryProvider.get());
    }

    @Override
    public OpenHourViewModel get() {
        return newInstance(this.repositoryProvider);
    }
}
