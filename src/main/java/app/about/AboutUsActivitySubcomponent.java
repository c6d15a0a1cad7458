/*
 * Declares the Dagger Android injector for AboutUsActivity and the abstract builder type used to
 * create it.
 */
package app.about;

import com.brivirio.and.ui.about.AboutUsActivity;

import dagger.android.AndroidInjector;

public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {

    public abstract static class Builder extends AndroidInjector.Builder<AboutUsActivity> {

    }

}
