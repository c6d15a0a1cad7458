/*
 * Plain Gson model with the same type and coordinates fields as Point. It does not implement
 * Geometry, so it cannot be stored as a Feature's geometry.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PointGeometry {
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("coordinates")
   private List<Double> coordinates;

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final List<Double> getCoordinates() {
      return this.coordinates;
   }

   public final void setCoordinates(List<Double> coordinates) {
      this.coordinates = coordinates;
   }
}
