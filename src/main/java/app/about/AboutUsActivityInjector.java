/*
 * Injects the view-model factory into the about screen by writing its public field, with no checks
 * on either argument.
 */
package app.about;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.about.AboutUsActivity;

public final class AboutUsActivityInjector {

    /**
     * Assigns the field directly, so this must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(AboutUsActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
