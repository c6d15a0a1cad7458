/*
 * Dagger factory for EventsViewModel that keeps one provider per constructor argument. get()
 * resolves all four providers at call time and passes their values to the constructor. Each call
 * therefore yields a new view model built from whatever the providers supply at that moment.
 * create() only wraps the providers, so nothing is resolved until get() runs.
 */
package app.events;

import app.core.AppExecutors;
import app.data.EventRepository;
import app.rx.RxTransformer;

import com.brivirio.and.App;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
    private final Provider<EventRepository> eventsRepositoryProvider;
    private final Provider<App> appProvider;
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<RxTransformer> rxTransformerProvider;

    public EventsViewModel_Factory(Provider<EventRepository> eventsRepositoryProvider, Provider<App> appProvider, Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.appProvider = appProvider;
        this.executorsProvider = executorsProvider;
        this.rxTransformerProvider = rxTransformerProvider;
    }

    @Override
    public EventsViewModel get() {
        // Delegates to newInstance so the instance and static paths build the view model the same
        // way.
        return newInstance(eventsRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }

    public static EventsViewModel newInstance(Provider<EventRepository> eventsRepositoryProvider, Provider<App> appProvider, Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        // Providers are resolved in constructor order; a null from any of them fails the
        // constructor's not-null checks.
        return new EventsViewModel(eventsRepositoryProvider.get(), appProvider.get(), executorsProvider.get(), rxTransformerProvider.get());
    }

    public static EventsViewModel_Factory create(Provider<EventRepository> eventsRepositoryProvider, Provider<App> appProvider, Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        return new EventsViewModel_Factory(eventsRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }
}
