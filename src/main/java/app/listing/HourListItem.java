/*
 * One row of opening hours: an id, a title and display strings for weekdays, Saturday and Sunday.
 * A row is built either directly or from a holiday or shopping-hour entity. In the entity case the
 * weekday string is reformatted so any bracketed part starts a new line. The class reports its own
 * view type, 1, which HoursAdapter maps to the open-hours layout, and it has data-class style
 * equality over all five fields.
 */
package app.listing;

import app.entity.HolidayHourEntity;
import app.entity.ShoppingHourEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class HourListItem extends HourListBaseItem {
    private final int id;
    private final String title;
    private final String weekHours;
    private final String saturdayHours;
    private final String sundayHours;

    /**
     * All four strings must be non-null; a null one throws here, so the getters never return null.
     */
    public HourListItem(int id, String title, String weekHours,
            String saturdayHours, String sundayHours) {
        super(null);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(weekHours, "weekHours");
        Intrinsics.checkNotNullParameter(saturdayHours, "saturdayHours");
        Intrinsics.checkNotNullParameter(sundayHours, "sundayHours");
        this.id = id;
        this.title = title;
        this.weekHours = weekHours;
        this.saturdayHours = saturdayHours;
        this.sundayHours = sundayHours;
    }

    public HourListItem(HolidayHourEntity holidayHourEntity) {
        // requireEntity is evaluated first, so a null entity fails with its parameter name before
        // any getter is called on it.
        this(requireEntity(holidayHourEntity).getId(), holidayHourEntity.getTitle(), weekHoursOf(holidayHourEntity),
                holidayHourEntity.getSaturday(), holidayHourEntity.getSunday());
    }

    public HourListItem(ShoppingHourEntity shoppingHourEntity) {
        // Same as the holiday form, except that the id comes from getShoppingHourId.
        this(requireEntity(shoppingHourEntity).getShoppingHourId(), shoppingHourEntity.getTitle(), weekHoursOf(shoppingHourEntity),
                shoppingHourEntity.getSaturday(), shoppingHourEntity.getSunday());
    }

    private static HolidayHourEntity requireEntity(HolidayHourEntity holidayHourEntity) {
        Intrinsics.checkNotNullParameter(holidayHourEntity, "holidayHourEntity");
        return holidayHourEntity;
    }

    private static ShoppingHourEntity requireEntity(ShoppingHourEntity shoppingHourEntity) {
        Intrinsics.checkNotNullParameter(shoppingHourEntity, "shoppingHourEntity");
        return shoppingHourEntity;
    }

    private static String weekHoursOf(HolidayHourEntity holidayHourEntity) {
        return formatWeekHours(holidayHourEntity.getWeek());
    }

    private static String weekHoursOf(ShoppingHourEntity shoppingHourEntity) {
        return formatWeekHours(shoppingHourEntity.getWeek());
    }

    // Moves the part starting with "(" to a second line.
    private static String formatWeekHours(String weekHours) {
        String str = weekHours;
        // Text with no "(" is returned unchanged; for example, "9-17" stays on one line.
        if (!StringsKt.contains(str, "(", false)) {
            return weekHours;
        }
        // Splits before each "(" but keeps it. "9-17 (x)" gives ["9-17 ", "(x)"], which becomes
        // "9-17 \n(x)". Everything after the first piece goes on the second line, so "a (b) (c)"
        // gives "a \n(b) (c)".
        List<String> split = new Regex("(?=[(])").split(str, 0);
        Collection<String> parts;
        trim:
        {
            // This drops trailing empty pieces. The iterator walks back from the end until it
            // finds a non-empty piece, and nextIndex()+1 is how many pieces to keep. For ["a ",
            // "(b)"] it stops at index 1 and keeps 2.
            if (!split.isEmpty()) {
                ListIterator<String> iterator = split.listIterator(split.size());
                do {
                    if (!iterator.hasPrevious()) {
                        parts = CollectionsKt.emptyList();
                        break trim;
                    }
                } while (iterator.previous().length() == 0);
                parts = CollectionsKt.take(split, iterator.nextIndex() + 1);
            } else {
                parts = CollectionsKt.emptyList();
            }
        }
        Object[] array = parts.toArray(new String[0]);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String[] strArr = (String[]) array;
        // Only the first piece of the split is used. The second line is the original text cut
        // after that piece's length, so later brackets and spacing stay exactly as they were.
        Object[] objArr = {strArr[0], weekHours.substring(strArr[0].length())};
        // The trailing space of the first piece stays at the end of the first line; for example,
        // "9-17 (x)" gives "9-17 " then "(x)".
        String format = String.format("%s\n%s", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    public final String getSaturdayHours() {
        return this.saturdayHours;
    }

    public final String getSundayHours() {
        return this.sundayHours;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWeekHours() {
        return this.weekHours;
    }

    /**
     * The id alone is the content; equals and hashCode compare all five fields.
     */
    @Override
    public Integer getContent() {
        return Integer.valueOf(this.id);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HourListItem) || this.id != ((HourListItem) other).id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, ((HourListItem) other).title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weekHours, ((HourListItem) other).weekHours)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saturdayHours, ((HourListItem) other).saturdayHours)) {
            return false;
        }
        return Intrinsics.areEqual(this.sundayHours, ((HourListItem) other).sundayHours);
    }

    public int hashCode() {
        return ((((this.id * 31 + this.title.hashCode()) * 31 + this.weekHours.hashCode()) * 31 + this.saturdayHours.hashCode()) *
                31) + this.sundayHours.hashCode();
    }

    public String toString() {
        return "HourListItem(id=" + this.id + ", title=" + this.title + ", weekHours=" + this.weekHours + ", saturdayHours=" +
                this.saturdayHours + ", sundayHours=" + this.sundayHours + ')';
    }

    @Override
    public int getViewType() {
        // This is fixed at 1 rather than the DiffItemHelper default used by the base class.
        // HoursAdapter treats 1 as an open-hours row and any other value as a closed-days row.
        return 1;
    }
}
