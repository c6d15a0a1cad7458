/*
 * Routes lifecycle events to a LocationManager: ON_RESUME calls addLocationListener and ON_PAUSE
 * calls removeLocationListener. When a MethodCallsLogger is given, it must approve each call
 * first. Every other event does nothing.
 */
package com.brivirio.and.managers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LocationManager_LifecycleAdapter implements GeneratedAdapter {

  final LocationManager manager;

  LocationManager_LifecycleAdapter(LocationManager manager) {
    this.manager = manager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass is skipped, because no method here handles ON_ANY.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("addLocationListener", 1)) {
        manager.addLocationListener();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("removeLocationListener", 1)) {
        manager.removeLocationListener();
      }
      return;
    }
  }
}
