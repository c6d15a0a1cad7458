/*
 * Top-level GeoJSON model read through Gson. It holds a collection type, a basemap string and the
 * list of Feature objects as plain fields with getters and setters.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MapGeoPoints {
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("basemap")
   private String basemap;
   /**
    * Gson leaves this null when the JSON has no features key, and the getter passes that null on.
    */
   @Expose
   @SerializedName("features")
   private List<Feature> features;

   public final String getType() {
      return this.type;
   }

   public final String getBasemap() {
      return this.basemap;
   }

   public final List<Feature> getFeatures() {
      return this.features;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final void setBasemap(String basemap) {
      this.basemap = basemap;
   }

   public final void setFeatures(List<Feature> features) {
      this.features = features;
   }
}
