/*
 * Gson target for geometries with no specific class; getType returns the raw "type" value, or null
 * if it is absent.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.SerializedName;

/**
 * Geometry of a type the app does not draw; only its type is kept.
 */
public final class Unknown implements Geometry {
   @SerializedName("type")
   private String type;

   @Override
   public String getType() {
      return this.type;
   }
}
