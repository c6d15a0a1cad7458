package app.events;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.events.EventsActivity;

public final class EventsActivityMembersInjector {

    /**
     * Writes the factory straight into the activity's field, so call it before the activity uses
     * viewModelFactory.
     */
    public static void injectViewModelFactory(EventsActivity instance, f0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
