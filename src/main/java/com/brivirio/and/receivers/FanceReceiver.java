/*
 * Broadcast receiver for Awareness fence updates that saves or clears a stored parking location.
 * Each broadcast injects the ParkingLocationStore, extracts the fence state and branches on its
 * key. The leaving key saves a null location. The park key needs location to be enabled and
 * permitted; it then requests a snapshot location and saves it only if it lies inside the
 * MapRegion bounds. Both branches act only when the fence reports state 2.
 */
package com.brivirio.and.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.awareness.snapshot.LocationResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.brivirio.and.managers.LocationManager;
import com.brivirio.and.managers.ParkingLocationStore;

import dagger.android.AndroidInjection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.core.MapRegion;

public final class FanceReceiver extends BroadcastReceiver {
   /**
    * AndroidInjection sets this at the start of onReceive; reading it through getParkingManager
    * before then throws.
    */
   public ParkingLocationStore parkingManager;

   @Override
   @SuppressLint({"MissingPermission"})
   public void onReceive(Context context, Intent intent) {
      AndroidInjection.inject(this, context);
      FenceState fenceState = FenceState.extract(intent);
      String fenceKey = fenceState.getFenceKey();
      if (fenceKey != null) {
         // The hash only narrows the choice; equals confirms the exact key, and unknown or
         // colliding keys do nothing.
         switch(fenceKey.hashCode()) {
         case -640005669:
            if (fenceKey.equals("LEAVING_MANU_BY_CAR_AWARENESS_KEY") && fenceState.getCurrentState() == 2) {
               // Saves a null location directly, with no location lookup.
               this.getParkingManager().saveParkingLocation((Location)null);
            }
            break;
         case -2077295260:
            if (fenceKey.equals("MANU_PARK_AWARENESS_KEY") && fenceState.getCurrentState() == 2) {
               LocationManager.Companion locationChecks = LocationManager.companion;
               // Without enabled location or permission, the key is ignored and nothing is saved.
               if (locationChecks.isLocationEnabled(context) && locationChecks.hasLocationPermission(context)) {
                  Task<LocationResponse> locationTask = Awareness.getSnapshotClient(context).getLocation();
                  // the parking spot is stored only when the snapshot location lies within the region
                  Function1<LocationResponse, Unit> onLocation = response -> {
                     if (response != null) {
                        Location location = response.getLocation();
                        if (location != null) {
                           FanceReceiver receiver = FanceReceiver.this;
                           if (MapRegion.BoundsHolder.INSTANCE.getBounds().contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
                              receiver.getParkingManager().saveParkingLocation(location);
                           }
                        }
                     }
                     return Unit.INSTANCE;
                  };
                  // The listener runs later, after onReceive has returned. Only success is
                  // handled, so a failed snapshot saves nothing.
                  locationTask.addOnSuccessListener(response -> invokeListener(onLocation, response));
               }
            }
         }
      }

   }

   /**
    * Bridges the Function1 lambda to the Task success listener.
    */
   private static void invokeListener(Function1<LocationResponse, Unit> function, LocationResponse response) {
      function.invoke(response);
   }

   public final ParkingLocationStore getParkingManager() {
      ParkingLocationStore parkingManager = this.parkingManager;
      if (parkingManager != null) {
         return parkingManager;
      } else {
         // Throws when injection has not run, so the return after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("parkingManager");
         return null;
      }
   }
}
