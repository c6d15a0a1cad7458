package viewmodel;

import app.data.EventRepository;

import javax.inject.Provider;

import t7.c_2;

public final class EventDetailsViewModelFactory implements c_2<EventDetailsViewModel> {
    private final Provider<EventRepository> repositoryProvider;

    public EventDetailsViewModelFactory(Provider<EventRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EventDetailsViewModel get() {
        return new EventDetailsViewModel(repositoryProvider.get());
    }
}
