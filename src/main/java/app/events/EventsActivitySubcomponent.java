/*
 * Dagger Android subcomponent that injects EventsActivity; Dagger implements the abstract Builder
 * that creates it.
 */
package app.events;

import com.brivirio.and.ui.events.EventsActivity;

import dagger.android.AndroidInjector;

public interface EventsActivitySubcomponent extends AndroidInjector<EventsActivity> {

    abstract class Builder extends AndroidInjector.Builder<EventsActivity> {

    }
}
