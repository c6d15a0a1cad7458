/*
 * Model for one GeoJSON feature read through Gson, holding a type string, a Properties object and
 * a Geometry. getPolygonPoints turns a Polygon geometry's outer ring into map LatLng points. Any
 * other geometry, or missing coordinates, gives an empty list.
 */
package com.brivirio.and.models.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class Feature {
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("properties")
   private Properties properties;
   @Expose
   @SerializedName("geometry")
   private Geometry geometry;

   public Feature() {
   }

   public final String getType() {
      return this.type;
   }

   public final Properties getProperties() {
      return this.properties;
   }

   public final Geometry getGeometry() {
      return this.geometry;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final void setProperties(Properties properties) {
      this.properties = properties;
   }

   public final void setGeometry(Geometry geometry) {
      this.geometry = geometry;
   }

   /**
    * Returns a new list on every call and never null. For example, a ring [[10.0, 45.0], [11.0,
    * 46.0]] gives LatLng(45.0, 10.0) and then LatLng(46.0, 11.0).
    */
   public final List<LatLng> getPolygonPoints() {
      Polygon polygon;
      if (this.geometry instanceof Polygon) {
         polygon = (Polygon) this.geometry;
      } else {
         polygon = null;
      }

      List<List<List<Double>>> coordinates;
      // A null geometry, a non-Polygon geometry and null coordinates all become an empty list, so
      // the loop below is skipped.
      if (polygon == null || (coordinates = polygon.getCoordinates()) == null) {
         coordinates = CollectionsKt.emptyList();
      }

      List<LatLng> points = new ArrayList<>();
      try {
         if (!coordinates.isEmpty()) {
            // only the outer ring is used; GeoJSON stores positions as [longitude, latitude]
            for (List<Double> point : coordinates.get(0)) {
               points.add(new LatLng(point.get(1), point.get(0)));
            }
         }
      } catch (NullPointerException e) {
         // A null ring or null position stops the loop, and the points added before it are still
         // returned.
         Timber.e(e);
      }
      return points;
   }
}
