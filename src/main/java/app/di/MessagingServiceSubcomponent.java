/*
 * Dagger-android injector for MessagingService instances, created through the nested abstract
 * Builder.
 */
package app.di;

import com.brivirio.and.fcm.MessagingService;

import dagger.android.AndroidInjector;

public interface MessagingServiceSubcomponent extends AndroidInjector<MessagingService> {
  abstract class Builder extends AndroidInjector.Builder<MessagingService> {

  }
}
