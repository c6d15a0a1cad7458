/*
 * Gson model for a feature's properties: description, type, id and a specialRoute value.
 * getDescriptionList parses the description as comma-separated integers. isSpecialRoute reads the
 * value through getSpecialRoute, which turns an absent value into 0.
 */
package com.brivirio.and.models.geojson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class Properties {
   @Expose
   @SerializedName("description")
   private String description;
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("specialRoute")
   private Integer specialRoute;
   @Expose
   @SerializedName("id")
   private String id;

   public Properties() {
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getType() {
      return this.type;
   }

   /**
    * Never returns null; a missing specialRoute reads as 0.
    */
   public final Integer getSpecialRoute() {
      Integer specialRoute = this.specialRoute;
      return specialRoute != null ? specialRoute : 0;
   }

   public final String getId() {
      return this.id;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final void setSpecialRoute(Integer specialRoute) {
      this.specialRoute = specialRoute;
   }

   public final void setId(String id) {
      this.id = id;
   }

   /**
    * Example: "3,a,,5,," splits into [3, a, , 5, , ] and loses its two trailing empties. It then
    * parses to [3, 5], since "a" and the inner empty entry fail Integer.valueOf. A null
    * description gives an empty list.
    */
   public final List<Integer> getDescriptionList() {
      String description = this.description;
      if (description == null) {
         return CollectionsKt.emptyList();
      }

      List<String> parts = new Regex(",").split(description, 0);
      // trailing empty entries are dropped
      List<String> trimmed = CollectionsKt.emptyList();
      if (!parts.isEmpty()) {
         ListIterator<String> iterator = parts.listIterator(parts.size());
         while (iterator.hasPrevious()) {
            if (iterator.previous().length() != 0) {
               // After previous(), nextIndex() is the index of the last non-empty entry, so adding
               // one gives the count to keep. If every entry is empty, trimmed stays empty.
               trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
               break;
            }
         }
      }

      String[] values = trimmed.toArray(new String[0]);
      List<Integer> numbers = new ArrayList<>(values.length);
      for (String value : values) {
         try {
            numbers.add(Integer.valueOf(value));
         } catch (NumberFormatException e) {
            // entries that are not numbers are skipped
         }
      }
      return numbers;
   }

   public final boolean isSpecialRoute() {
      Integer specialRoute = this.getSpecialRoute();
      // True only for the value 1. Zero, an absent value (read as 0) and any other number give
      // false.
      return specialRoute != null && specialRoute == 1;
   }
}
