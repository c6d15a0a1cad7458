/*
 * Declares the injector for RenovationDetailsActivity, with an abstract Builder that extends the
 * AndroidInjector builder for that activity type.
 */
package app.renovation;

import com.brivirio.and.ui.renovation.details.RenovationDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for the RenovationDetailsActivity
 */
public interface RenovationDetailsActivitySubcomponent extends AndroidInjector<RenovationDetailsActivity> {
    abstract class Builder extends AndroidInjector.Builder<RenovationDetailsActivity> {}
}
