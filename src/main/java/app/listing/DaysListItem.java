/*
 * Holds one dated entry (id, title, date) for a list row, built either from raw values or from a
 * holiday entity. It reports view type 2 so an adapter can pick its layout.
 */
package app.listing;

import app.entity.HolidayEntity;
import java.util.Objects;

public final class DaysListItem extends HourListBaseItem {

    private final int id;
    private final String title;
    private final String date;

    public DaysListItem(int id, String title, String date) {
        super(null);
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public DaysListItem(HolidayEntity holidayEntity) {
        // Reads the entity's id, title and date once, here; the item keeps those values.
        this(holidayEntity.getId(), holidayEntity.getTitle(), holidayEntity.getDate());
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public Integer getContent() {
        // The id is returned, boxed, as the content value, so items with equal ids give equal
        // content even when title or date differ.
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof  DaysListItem)) {
                return false;
            }

            DaysListItem item = (DaysListItem)other;
            if (this.id != item.id) {
                return false;
            }

            if (!Objects.equals(this.title, item.title)) {
                return false;
            }

            if (!Objects.equals(this.date, item.date)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getViewType() {
        // A fixed view type, the same for every DaysListItem.
        return 2;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running result by 31, in the same order that
        // equals compares them. title and date are hashed directly, so both must be non-null or
        // this throws NullPointerException, even though equals accepts nulls.
        int result = this.id;
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.date.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DaysListItem(id=" + this.id + ", title=" + this.title + ", date=" + this.date + ")";
    }
}
