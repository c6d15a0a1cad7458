/*
 * Gson model with integer version, x, y and level values, a map Point of latitude and longitude,
 * and an isValid flag. Every field is a boxed type that Gson leaves null when its JSON key is
 * missing. All fields are reached through plain getters and setters.
 */
package com.brivirio.and.models.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GraphMatrix {
   @Expose
   @SerializedName("version")
   private Integer version;
   @Expose
   @SerializedName("x")
   private Integer x;
   @Expose
   @SerializedName("y")
   private Integer y;
   @Expose
   @SerializedName("level")
   private Integer level;
   /**
    * This is the Point from the map package, with latitude and longitude, not the GeoJSON Point.
    */
   @Expose
   @SerializedName("point")
   private Point point;
   @Expose
   @SerializedName("isValid")
   private Boolean isValid;

   public final Integer getVersion() {
      return this.version;
   }

   public final Integer getX() {
      return this.x;
   }

   public final Integer getY() {
      return this.y;
   }

   public final Integer getLevel() {
      return this.level;
   }

   public final Point getPoint() {
      return this.point;
   }

   /**
    * Returns the boxed flag as stored, so it is null when absent; unboxing that null directly
    * throws NullPointerException.
    */
   public final Boolean isValid() {
      return this.isValid;
   }

   public final void setVersion(Integer version) {
      this.version = version;
   }

   public final void setX(Integer x) {
      this.x = x;
   }

   public final void setY(Integer y) {
      this.y = y;
   }

   public final void setLevel(Integer level) {
      this.level = level;
   }

   public final void setPoint(Point point) {
      this.point = point;
   }

   public final void setValid(Boolean isValid) {
      this.isValid = isValid;
   }
}
