/*
 * Dagger injector that supplies dependencies to HoursFragment, created through its abstract
 * builder.
 */
package app.hours;

import dagger.android.AndroidInjector;

public interface HoursComponent extends AndroidInjector<HoursFragment> {

    public abstract static class HoursComponentBuilder extends AndroidInjector.Builder<HoursFragment> {

    }
}
