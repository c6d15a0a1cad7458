/*
 * Sets the ViewModel factory on a ContactActivity by writing straight to its viewModelFactory
 * field.
 */
package app.contact;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.contact.ContactActivity;

public final class ContactActivityInjector {

    public static void injectViewModelFactory(ContactActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
