package app.events;

import app.core.AppExecutors;
import app.data.EventRepository;
import app.rx.RxTransformer;

import com.brivirio.and.App;

import o8.a_2;

import app.inject.c_2;

/**
 * Each get() builds a new EventsViewModel, and nothing is cached here.
 */
public final class EventsViewModel_Factory implements c_2<EventsViewModel> {
    private final a_2<EventRepository> eventsRepositoryProvider;
    private final a_2<App> appProvider;
    private final a_2<AppExecutors> executorsProvider;
    private final a_2<RxTransformer> rxTransformerProvider;

    public EventsViewModel_Factory(a_2<EventRepository> eventsRepositoryProvider, a_2<App> appProvider, a_2<AppExecutors> executorsProvider, a_2<RxTransformer> rxTransformerProvider) {
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.appProvider = appProvider;
        this.executorsProvider = executorsProvider;
        this.rxTransformerProvider = rxTransformerProvider;
    }

    @Override
    public EventsViewModel get() {
        return newInstance(eventsRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }

    /**
     * Resolves every provider at the moment of creation, in constructor argument order.
     */
    public static EventsViewModel newInstance(a_2<EventRepository> eventsRepositoryProvider, a_2<App> appProvider, a_2<AppExecutors> executorsProvider, a_2<RxTransformer> rxTransformerProvider) {
        return new EventsViewModel(eventsRepositoryProvider.get(), appProvider.get(), executorsProvider.get(), rxTransformerProvider.get());
    }

    /**
     * Only stores the providers. None is resolved until get() or newInstance runs.
     */
    public static EventsViewModel_Factory create(a_2<EventRepository> eventsRepositoryProvider, a_2<App> appProvider, a_2<AppExecutors> executorsProvider, a_2<RxTransformer> rxTransformerProvider) {
        return new EventsViewModel_Factory(eventsRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }
}
