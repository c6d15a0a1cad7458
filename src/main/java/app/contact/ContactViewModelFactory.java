/*
 * Dagger factory that builds a new ContactViewModel on each get call, using whatever repository
 * the provider supplies at that moment.
 */
package app.contact;

import dagger.internal.Factory;

import app.data.ContactRepository;

import javax.inject.Provider;

public final class ContactViewModelFactory implements Factory<ContactViewModel> {

    private final Provider<ContactRepository> repositoryProvider;

    public ContactViewModelFactory(Provider<ContactRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public ContactViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static ContactViewModelFactory create(Provider<ContactRepository> repositoryProvider) {
        return new ContactViewModelFactory(repositoryProvider);
    }

    /**
     * Resolves the provider here, so each new view model receives the repository the provider
     * returns on that call.
     */
    public static ContactViewModel newInstance(Provider<ContactRepository> repositoryProvider) {
        return new ContactViewModel(repositoryProvider.get());
    }

}
