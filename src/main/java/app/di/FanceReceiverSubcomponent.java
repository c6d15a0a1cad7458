/*
 * Dagger-android injector for FanceReceiver instances, created through the nested abstract
 * Builder.
 */
package app.di;

import com.brivirio.and.receivers.FanceReceiver;

import dagger.android.AndroidInjector;

public interface FanceReceiverSubcomponent extends AndroidInjector<FanceReceiver> {
  abstract class Builder extends AndroidInjector.Builder<FanceReceiver> {

  }
}
