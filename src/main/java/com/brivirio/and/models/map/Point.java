/*
 * Gson model for a latitude and longitude pair that can be turned into a map LatLng.
 */
package com.brivirio.and.models.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Point {
   @Expose
   @SerializedName("latitude")
   private Double latitude;
   @Expose
   @SerializedName("longitude")
   private Double longitude;

   public final Double getLatitude() {
      return this.latitude;
   }

   public final Double getLongitude() {
      return this.longitude;
   }

   public final void setLatitude(Double latitude) {
      this.latitude = latitude;
   }

   public final void setLongitude(Double longitude) {
      this.longitude = longitude;
   }

   /**
    * Returns null unless both values are present. LatLng clamps latitude into -90..90 and wraps
    * longitude into -180..180, so out-of-range input is changed rather than rejected.
    */
   public final LatLng asLatLng() {
      Double latitude = this.latitude;
      Double longitude = this.longitude;
      if (latitude != null && longitude != null) {
         LatLng latLng = new LatLng(latitude, longitude);
         return latLng;
      } else {
         return null;
      }
   }
}
