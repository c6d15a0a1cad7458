/*
 * Until loadEvent first runs, eventLiveData has no source and emits nothing. Calling loadEvent
 * again with the same id does not restart the repository load; a new id replaces the previous
 * load's stream.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.data.EventRepository;
import app.data.Resource;
import app.model.ShopInfo;

import base.BaseViewModel2;

/**
 * One event by id: each new id switches to EventRepository.loadEvent for it.
 */
public final class EventDetailsViewModel extends BaseViewModel2 {
    private final MutableLiveData<Integer> eventId = new MutableLiveData<>();
    private final LiveData<Resource<ShopInfo>> eventLiveData;

    public EventDetailsViewModel(EventRepository eventRepository) {
        this.eventLiveData = Transformations.switchMap(eventId, eventRepository::loadEvent);
    }

    public void loadEvent(int id) {
        Integer current = eventId.getValue();
        // The Integer is unboxed for the comparison, so ids compare by value; null means no event
        // chosen yet.
        if (current == null || current != id) {
            eventId.setValue(id);
        }
    }

    public LiveData<Resource<ShopInfo>> getEventLiveData() {
        return eventLiveData;
    }
}
