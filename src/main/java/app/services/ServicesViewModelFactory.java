package app.services;

import app.data.HomeRepository;

import javax.inject.Provider;

import t7.c_2;

public final class ServicesViewModelFactory implements c_2<ServicesViewModel> {
    private final Provider<HomeRepository> repositoryProvider;

    public ServicesViewModelFactory(Provider<HomeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ServicesViewModel get() {
        return new ServicesViewModel(repositoryProvider.get());
    }
}
