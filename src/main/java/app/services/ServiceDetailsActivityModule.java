package app.services;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.services.details.ServiceDetailsActivity;

public final class ServiceDetailsActivityModule {

    /**
     * Assigns the field directly, so this must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(ServiceDetailsActivity activity, f0_2.b_2 viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
