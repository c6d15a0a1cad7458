/*
 * Builds EventDetailsViewModel with the repository from the provider on each get(), so every call
 * yields a new view model.
 */
package viewmodel;

import app.data.EventRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EventDetailsViewModelFactory implements Factory<EventDetailsViewModel> {
    private final Provider<EventRepository> repositoryProvider;

    public EventDetailsViewModelFactory(Provider<EventRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EventDetailsViewModel get() {
        return new EventDetailsViewModel(repositoryProvider.get());
    }
}
