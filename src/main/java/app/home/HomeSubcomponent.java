/*
 * Declares the Dagger Android injector for HomeFragment, together with its builder type.
 */
package app.home;

import dagger.android.AndroidInjector;

public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {
   public abstract static class Builder extends AndroidInjector.Builder<HomeFragment> {
   }
}
