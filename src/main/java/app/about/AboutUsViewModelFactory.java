/*
 * Dagger factory that builds a new AboutUsViewModel on each get call, taking the repository from
 * the provider at that moment.
 */
package app.about;

import app.data.AboutUsRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link AboutUsViewModel} instances with the repository taken from a provider.
 */
public final class AboutUsViewModelFactory implements Factory<AboutUsViewModel> {

    private final Provider<AboutUsRepository> provider;

    public AboutUsViewModelFactory(Provider<AboutUsRepository> provider) {
        this.provider = provider;
    }

    public static AboutUsViewModelFactory create(Provider<AboutUsRepository> provider) {
        return new AboutUsViewModelFactory(provider);
    }

    /**
     * Calls provider.get() on every call, so whether view models share a repository depends on the
     * provider's scope.
     */
    public static AboutUsViewModel newInstance(Provider<AboutUsRepository> provider) {
        return new AboutUsViewModel(provider.get());
    }

    @Override
    public AboutUsViewModel get() {
        return newInstance(provider);
    }

}
