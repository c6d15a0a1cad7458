/*
 * Dagger-android injector for GraphIntentService instances, created through the nested abstract
 * Builder.
 */
package app.di;

import com.brivirio.and.GraphIntentService;

import dagger.android.AndroidInjector;

public interface GraphIntentServiceSubcomponent extends AndroidInjector<GraphIntentService> {
  abstract class Builder extends AndroidInjector.Builder<GraphIntentService> {

  }
}
