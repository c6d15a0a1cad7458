/*
 * Holds one holiday row as an immutable value: an id, three text fields, a position and an active
 * marker. It is built either directly or from a HolidayDto whose missing values become defaults.
 * equals, hashCode and toString all cover the same six fields, so two instances with equal values
 * behave as one key in hash-based collections.
 */
package app.entity;

import com.brivirio.and.models.dto.HolidayDto;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayEntity {
   private final int id;
   private final String title;
   private final String date;
   private final String open;
   private final int position;
   private final String active;

   /**
    * Passing null for any of the four strings throws before any field is set. id and position are
    * primitives and accept any int without a range check.
    */
   public HolidayEntity(int id, String title, String date, String open, int position, String active) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(open, "open");
      Intrinsics.checkNotNullParameter(active, "active");
      this.id = id;
      this.title = title;
      this.date = date;
      this.open = open;
      this.position = position;
      this.active = active;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getDate() {
      return this.date;
   }

   public final String getOpen() {
      return this.open;
   }

   public final int getPosition() {
      return this.position;
   }

   public final String getActive() {
      return this.active;
   }

   /**
    * A null id or position becomes -1, a null title, date or open becomes "", and a null active
    * becomes "N". A DTO with every field null therefore yields id -1, position -1 and active "N".
    */
   public HolidayEntity(HolidayDto holidayDto) {
      this(holidayDto.getIdHoliday() != null?(holidayDto.getIdHoliday()).intValue():-1, holidayDto.getTitle() == null?"":holidayDto.getTitle(), holidayDto.getDate() == null?"":holidayDto.getDate(), holidayDto.getOpen() == null?"":holidayDto.getOpen(), holidayDto.getPosition() != null?(holidayDto.getPosition()).intValue():-1, holidayDto.getActive() == null?"N":holidayDto.getActive());
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof HolidayEntity)) {
         return false;
      } else {
         HolidayEntity other = (HolidayEntity)o;
         return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.open, other.open) && this.position == other.position && Intrinsics.areEqual(this.active, other.active);
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order as h = h * 31 + next, starting from id. If every
      // string hashed to 0, id 2 and position 3 would give 2 * 31^5 + 3 * 31 = 57258395. Overflow
      // wraps silently.
      return ((((this.id * 31 + this.title.hashCode()) * 31 + this.date.hashCode()) * 31 + this.open.hashCode()) * 31 + this.position) * 31 + this.active.hashCode();
   }

   @Override
   public String toString() {
      return "HolidayEntity(id=" + this.id + ", title=" + this.title + ", date=" + this.date + ", open=" + this.open + ", position=" + this.position + ", active=" + this.active + ")";
   }
}
