/*
 * Holds one holiday-hour row as an immutable value: an id, a title, text for week, saturday and
 * sunday, a position and an active marker. It is built either directly or from a HolidayHourDto
 * that fills missing values with defaults before delegating to the full constructor. equals,
 * hashCode and toString all cover the same seven fields, so equal objects always produce equal
 * hash codes.
 */
package app.entity;

import com.brivirio.and.models.dto.HolidayHourDto;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayHourEntity {
   private final int id;
   private final String title;
   private final String week;
   private final String saturday;
   private final String sunday;
   private final int position;
   private final String active;

   /**
    * Null for any of the five strings throws before any field is assigned. id and position are
    * stored as given, negatives included.
    */
   public HolidayHourEntity(int id, String title, String week, String saturday, String sunday, int position, String active) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(week, "week");
      Intrinsics.checkNotNullParameter(saturday, "saturday");
      Intrinsics.checkNotNullParameter(sunday, "sunday");
      Intrinsics.checkNotNullParameter(active, "active");
      this.id = id;
      this.title = title;
      this.week = week;
      this.saturday = saturday;
      this.sunday = sunday;
      this.position = position;
      this.active = active;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getWeek() {
      return this.week;
   }

   public final String getSaturday() {
      return this.saturday;
   }

   public final String getSunday() {
      return this.sunday;
   }

   public final int getPosition() {
      return this.position;
   }

   public final String getActive() {
      return this.active;
   }

   /**
    * A null id or position becomes -1, a null title, week, saturday or sunday becomes "", and a
    * null active becomes "N". Each DTO getter is called once to test for null and again to read
    * the value.
    */
   public HolidayHourEntity(HolidayHourDto holidayHourDto) {
      this(holidayHourDto.getId() != null?(holidayHourDto.getId()).intValue():-1, holidayHourDto.getTitle() == null?"":holidayHourDto.getTitle(), holidayHourDto.getWeek() == null?"":holidayHourDto.getWeek(), holidayHourDto.getSaturday() == null?"":holidayHourDto.getSaturday(), holidayHourDto.getSunday() == null?"":holidayHourDto.getSunday(), holidayHourDto.getPosition() != null?(holidayHourDto.getPosition()).intValue():-1, holidayHourDto.getActive() == null?"N":holidayHourDto.getActive());
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof HolidayHourEntity)) {
         return false;
      } else {
         HolidayHourEntity other = (HolidayHourEntity)o;
         // Strings compare with Intrinsics.areEqual, which treats two nulls as equal. The
         // constructor's checks keep these fields from holding null in the first place.
         return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.week, other.week) && Intrinsics.areEqual(this.saturday, other.saturday) && Intrinsics.areEqual(this.sunday, other.sunday) && this.position == other.position && Intrinsics.areEqual(this.active, other.active);
      }
   }

   @Override
   public int hashCode() {
      // Uses the same multiply-by-31 fold in declaration order. With every string hashing to 0, id
      // 1 and position 2 give 1 * 31^6 + 2 * 31 = 887503681 + 62 = 887503743, which still fits in
      // an int.
      return (((((this.id * 31 + this.title.hashCode()) * 31 + this.week.hashCode()) * 31 + this.saturday.hashCode()) * 31 + this.sunday.hashCode()) * 31 + this.position) * 31 + this.active.hashCode();
   }

   @Override
   public String toString() {
      return "HolidayHourEntity(id=" + this.id + ", title=" + this.title + ", week=" + this.week + ", saturday=" + this.saturday + ", sunday=" + this.sunday + ", position=" + this.position + ", active=" + this.active + ")";
   }
}
