/*
 * Declares a Dagger Android injector for ContactActivity, with an abstract Builder that Dagger
 * implements.
 */
package app.contact;

import com.brivirio.and.ui.contact.ContactActivity;

import dagger.android.AndroidInjector;

public interface ContactActivitySubcomponent extends AndroidInjector<ContactActivity> {

    abstract class Builder extends AndroidInjector.Builder<ContactActivity> {}

}
