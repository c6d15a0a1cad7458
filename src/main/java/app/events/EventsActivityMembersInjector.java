/*
 * Hands a ViewModel factory to an EventsActivity by writing it straight into the activity's
 * viewModelFactory field during dependency injection.
 */
package app.events;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.events.EventsActivity;

public final class EventsActivityMembersInjector {

    public static void injectViewModelFactory(EventsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
