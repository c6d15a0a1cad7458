package app.contact;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.contact.ContactActivity;

public final class ContactActivityInjector {

    /**
     * Writes the field directly from another package, so viewModelFactory must stay public.
     */
    public static void injectViewModelFactory(ContactActivity activity, f0_2.b_2 viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
