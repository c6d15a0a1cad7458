/*
 * Dagger factory for ServicesViewModel: each get() pulls a HomeRepository from the provider and
 * builds a new view model, so the repository is resolved per call.
 */
package app.services;

import app.data.HomeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServicesViewModelFactory implements Factory<ServicesViewModel> {
    private final Provider<HomeRepository> repositoryProvider;

    public ServicesViewModelFactory(Provider<HomeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ServicesViewModel get() {
        return new ServicesViewModel(repositoryProvider.get());
    }
}
