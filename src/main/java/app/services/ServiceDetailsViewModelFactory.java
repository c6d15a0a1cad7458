/*
 * Dagger factory that builds a new ServiceDetailsViewModel on each get call, taking the repository
 * from the provider at that moment.
 */
package app.services;

import app.data.HomeRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ServiceDetailsViewModel} instances with the repository taken from a provider.
 */
public final class ServiceDetailsViewModelFactory implements Factory<ServiceDetailsViewModel> {

    private final Provider<HomeRepository> provider;

    public ServiceDetailsViewModelFactory(Provider<HomeRepository> provider) {
        this.provider = provider;
    }

    public static ServiceDetailsViewModelFactory create(Provider<HomeRepository> provider) {
        return new ServiceDetailsViewModelFactory(provider);
    }

    /**
     * Calls provider.get() on every call, so whether view models share a repository depends on the
     * provider's scope.
     */
    public static ServiceDetailsViewModel newInstance(Provider<HomeRepository> provider) {
        return new ServiceDetailsViewModel(provider.get());
    }

    @Override
    public ServiceDetailsViewModel get() {
        return newInstance(provider);
    }

}
