/*
 * Holds one row of hour data as an immutable value: an id, a title, text values for week, Saturday
 * and Sunday, an integer sort position and an active flag kept as text. The ShoppingHourDto
 * constructor replaces missing values with defaults and delegates to the main constructor, which
 * rejects null text. equals, hashCode and toString cover all seven fields.
 */
package app.entity;

import com.brivirio.and.models.dto.ShoppingHourDto;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingHourEntity {

    private final int shoppingHourId;
    private final String title;
    private final String week;
    private final String saturday;
    private final String sunday;
    private final int position;
    private final String active;

    public ShoppingHourEntity(
            int shoppingHourId,
            String title,
            String week,
            String saturday,
            String sunday,
            int position,
            String active) {
        // All five string parameters must be non-null, and a null one throws here. hashCode
        // depends on this, because it calls hashCode() on them without a null check.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(week, "week");
        Intrinsics.checkNotNullParameter(saturday, "saturday");
        Intrinsics.checkNotNullParameter(sunday, "sunday");
        Intrinsics.checkNotNullParameter(active, "active");
        this.shoppingHourId = shoppingHourId;
        this.title = title;
        this.week = week;
        this.saturday = saturday;
        this.sunday = sunday;
        this.position = position;
        this.active = active;
    }

    public ShoppingHourEntity(ShoppingHourDto shoppingHour) {
        // Defaults differ by field: a missing id or position becomes -1, missing text becomes "",
        // and a missing active flag becomes "N". An all-null DTO therefore gives id -1, an empty
        // title, week, saturday and sunday, position -1 and active "N", and two entities built
        // from all-null DTOs are equal.
        this(
                shoppingHour.getIdShoppingHour() != null ? shoppingHour.getIdShoppingHour() : -1,
                shoppingHour.getTitle() == null ? "" : shoppingHour.getTitle(),
                shoppingHour.getWeek() == null ? "" : shoppingHour.getWeek(),
                shoppingHour.getSaturday() == null ? "" : shoppingHour.getSaturday(),
                shoppingHour.getSunday() == null ? "" : shoppingHour.getSunday(),
                shoppingHour.getPosition() != null ? shoppingHour.getPosition() : -1,
                shoppingHour.getActive() == null ? "N" : shoppingHour.getActive()
        );
    }

    public final String getActive() {
        return active;
    }

    public final int getShoppingHourId() {
        return shoppingHourId;
    }

    public final int getPosition() {
        return position;
    }

    public final String getSaturday() {
        return saturday;
    }

    public final String getSunday() {
        return sunday;
    }

    /**
     * Compares every field, with the strings going through a null-safe equality that falls back to
     * equals().
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ShoppingHourEntity)) return false;
        ShoppingHourEntity that = (ShoppingHourEntity) other;
        if (shoppingHourId != that.shoppingHourId) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(week, that.week)) return false;
        if (!Intrinsics.areEqual(saturday, that.saturday)) return false;
        if (!Intrinsics.areEqual(sunday, that.sunday)) return false;
        if (position != that.position) return false;
        if (!Intrinsics.areEqual(active, that.active)) return false;
        return true;
    }

    public final String getTitle() {
        return title;
    }

    public final String getWeek() {
        return week;
    }

    /**
     * Uses the fields in the same order as equals, so entities that are equal there always share a
     * hash. Overflow just wraps.
     */
    @Override
    public int hashCode() {
        int result = shoppingHourId;
        result = 31 * result + title.hashCode();
        result = 31 * result + week.hashCode();
        result = 31 * result + saturday.hashCode();
        result = 31 * result + sunday.hashCode();
        result = 31 * result + position;
        result = 31 * result + active.hashCode();
        return result;
    }

    @Override
    public java.lang.String toString() {
        return "ShoppingHourEntity(" +
                "id=" + shoppingHourId + ", " +
                "title=" + title + ", " +
                "week=" + week + ", " +
                "saturday=" + saturday + ", " +
                "sunday=" + sunday + ", " +
                "position=" + position + ", " +
                "active=" + active +
                ")";
    }
}
