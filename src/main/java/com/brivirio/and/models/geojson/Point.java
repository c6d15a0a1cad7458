/*
 * GeoJSON point geometry with a type string and a flat coordinates list. As a Geometry it can sit
 * in a Feature, where getPolygonPoints ignores it and returns an empty list.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Point implements Geometry {
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("coordinates")
   private List<Double> coordinates;

   @Override
   public String getType() {
      return this.type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public final List<Double> getCoordinates() {
      return this.coordinates;
   }

   public final void setCoordinates(List<Double> coordinates) {
      this.coordinates = coordinates;
   }
}
