package app.about;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.about.AboutUsActivity;

public final class AboutUsActivityModule {

    /**
     * Assigns the field directly, so this must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(AboutUsActivity activity, f0_2.b_2 viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
