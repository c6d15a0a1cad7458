/*
 * Plain model for one item with a place name, floor, id, latitude and longitude, with no
 * serialization annotations. Its companion holds calculateBounds, which builds a small four-corner
 * square around a center point using SphericalUtil offsets.
 */
package com.brivirio.and.models.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShopCounterDataItem {
   public static final Companion Companion;
   /**
    * Starts as the empty string rather than null; the numeric fields start at 0.
    */
   private String place = "";
   private int floor;
   private int id;
   private double lat;
   private double lng;

   public final String getPlace() {
      return this.place;
   }

   public final int getFloor() {
      return this.floor;
   }

   public final int getId() {
      return this.id;
   }

   public final double getLat() {
      return this.lat;
   }

   public final double getLng() {
      return this.lng;
   }

   public final void setPlace(String place) {
      this.place = place;
   }

   public final void setFloor(int floor) {
      this.floor = floor;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setLat(double lat) {
      this.lat = lat;
   }

   public final void setLng(double lng) {
      this.lng = lng;
   }

   static {
      // The single Companion instance is created once, when the class is initialised.
      ShopCounterDataItem.Companion companion = new ShopCounterDataItem.Companion((DefaultConstructorMarker)null);
      Companion = companion;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // corners of a square around the center, offset diagonally in each direction
      public static List<LatLng> calculateBounds(LatLng center) {
         // SphericalUtil.computeOffset takes meters and a heading in degrees clockwise from north.
         // A diagonal of 2√2 ≈ 2.83 m splits into 2 m north or south and 2 m east or west. The
         // corners therefore span a square about 4 m on a side.
         double distance = 2.0 * Math.sqrt(2.0);
         LatLng topLeftCorner = SphericalUtil.computeOffset(center, distance, 315.0);
         LatLng topRightCorner = SphericalUtil.computeOffset(center, distance, 45.0);
         LatLng bottomRightCorner = SphericalUtil.computeOffset(center, distance, 135.0);
         LatLng bottomLeftCorner = SphericalUtil.computeOffset(center, distance, 225.0);
         // The corners run clockwise from the northwest: headings 315, 45, 135 and 225 degrees.
         return CollectionsKt.listOf(new LatLng[]{topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner});
      }
   }
}
