/*
 * Declares the Dagger Android injector for ServiceDetailsActivity and the abstract builder type
 * used to create it.
 */
package app.services;

import com.brivirio.and.ui.services.details.ServiceDetailsActivity;

import dagger.android.AndroidInjector;

public interface ServiceDetailsActivitySubcomponent extends AndroidInjector<ServiceDetailsActivity> {

    public abstract static class Builder extends AndroidInjector.Builder<ServiceDetailsActivity> {

    }

}
