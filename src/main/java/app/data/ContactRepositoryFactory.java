/*
 * Dagger factory for ContactRepository. get() calls the static newInstance, which takes an
 * ApiService, a ContactDao and AppExecutors from the three providers and constructs a new
 * repository, so each get() returns a distinct object; create() only wraps the providers.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.ContactDao;
import app.network.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContactRepositoryFactory implements Factory<ContactRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<ContactDao> contactDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public ContactRepositoryFactory(Provider<ApiService> provider, Provider<ContactDao> provider2, Provider<AppExecutors> provider3) {
        this.apiServicesProvider = provider;
        this.contactDaoProvider = provider2;
        this.executorsProvider = provider3;
    }

    @Override
    public ContactRepository get() {
        return newInstance(this.apiServicesProvider, this.contactDaoProvider, this.executorsProvider);
    }

    public static ContactRepositoryFactory create(Provider<ApiService> provider, Provider<ContactDao> provider2, Provider<AppExecutors> provider3) {
        return new ContactRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Resolves the providers in the order service, DAO, executors; a null result from any of them
     * is rejected by the repository's not-null checks.
     */
    public static ContactRepository newInstance(Provider<ApiService> provider, Provider<ContactDao> provider2, Provider<AppExecutors> provider3) {
        ApiService apiServices = provider.get();
        ContactDao contactDao = provider2.get();
        AppExecutors executors = provider3.get();
        return new ContactRepository(apiServices, contactDao, executors);
    }
}
