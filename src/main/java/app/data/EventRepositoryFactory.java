/*
 * Dagger factory for EventRepository. get() delegates to the static newInstance, which takes an
 * ApiService, an EventDao and AppExecutors from the providers and calls the constructor, so every
 * get() returns a new repository; create() only wraps the three providers.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.EventDao;
import app.network.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EventRepositoryFactory implements Factory<EventRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<EventDao> eventDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public EventRepositoryFactory(Provider<ApiService> provider, Provider<EventDao> provider2, Provider<AppExecutors> provider3) {
        this.apiServicesProvider = provider;
        this.eventDaoProvider = provider2;
        this.executorsProvider = provider3;
    }

    @Override
    public EventRepository get() {
        return newInstance(this.apiServicesProvider, this.eventDaoProvider, this.executorsProvider);
    }

    public static EventRepositoryFactory create(Provider<ApiService> provider, Provider<EventDao> provider2, Provider<AppExecutors> provider3) {
        return new EventRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Providers are resolved in the order service, DAO, executors; a null from any of them fails
     * the repository's not-null checks.
     */
    public static EventRepository newInstance(Provider<ApiService> provider, Provider<EventDao> provider2, Provider<AppExecutors> provider3) {
        ApiService apiServices = provider.get();
        EventDao eventDao = provider2.get();
        AppExecutors executors = provider3.get();
        return new EventRepository(apiServices, eventDao, executors);
    }
}
