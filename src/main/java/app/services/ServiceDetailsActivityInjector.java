/*
 * Member injector for ServiceDetailsActivity that sets only viewModelFactory. The activity lives
 * in another package, so that field must be public.
 */
package app.services;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.services.details.ServiceDetailsActivity;

public final class ServiceDetailsActivityInjector {

    /**
     * Assigns the field directly, so this must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(ServiceDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
