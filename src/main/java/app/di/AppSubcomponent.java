/*
 * Dagger-android injector for the App, created through its abstract Builder.
 */
package app.di;

import com.brivirio.and.App;

import dagger.android.AndroidInjector;

public interface AppSubcomponent extends AndroidInjector<App> {
  abstract class Builder extends AndroidInjector.Builder<App> {

  }
}
