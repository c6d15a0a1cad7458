/*
 * GeoJSON polygon geometry. Its coordinates are a list of rings, each ring is a list of positions,
 * and each position is a list of numbers. Feature reads only ring 0.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Polygon implements Geometry {
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("coordinates")
   private List<? extends List<? extends List<Double>>> coordinates;

   @Override
   public String getType() {
      return this.type;
   }

   public void setType(String type) {
      this.type = type;
   }

   /**
    * Unchecked cast of the same list object to exact element types. No copy is made, and null
    * stays null.
    */
   public final List<List<List<Double>>> getCoordinates() {
      return (List<List<List<Double>>>) (List) this.coordinates;
   }

   public final void setCoordinates(List<? extends List<? extends List<Double>>> coordinates) {
      this.coordinates = coordinates;
   }
}
