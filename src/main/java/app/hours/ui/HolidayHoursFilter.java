/*
 * Turns a list of holiday-hour entities into list items, dropping each entity whose active flag is
 * not exactly "Y". It is a stateless function object: OpenHourViewModel hands the single INSTANCE
 * to Resource.map, and invoke forwards to filterHolidays.
 */
package app.hours.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.entity.HolidayHourEntity;
import app.listing.HourListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class HolidayHoursFilter extends Lambda implements Function1 {
    public static final HolidayHoursFilter INSTANCE = new HolidayHoursFilter();

    HolidayHoursFilter() {
        // Arity 1 matches Function1, whose invoke takes the list as an untyped Object and casts
        // it.
        super(1);
    }

    // Keeps only the active entries and turns them into list items.
    public final List<HourListItem> filterHolidays(List<HolidayHourEntity> previousHours) {
        List<HourListItem> listItems;
        // A null list gives an empty list rather than null, so callers can check isEmpty directly.
        if (previousHours != null) {
            ArrayList<HolidayHourEntity> activeHours = new ArrayList<>();
            Iterator<HolidayHourEntity> iterator = previousHours.iterator();
            while (iterator.hasNext()) {
                HolidayHourEntity holidayHourEntity = iterator.next();
                // areEqual is null-safe, so a null flag fails the match. The comparison is
                // case-sensitive, so "y" is dropped too.
                if (Intrinsics.areEqual(holidayHourEntity.getActive(), "Y")) {
                    activeHours.add(holidayHourEntity);
                }
            }

            listItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeHours, 10));
            for (HolidayHourEntity item : activeHours) {
                listItems.add(new HourListItem(item));
            }
        } else {
            listItems = CollectionsKt.emptyList();
        }

        return listItems;
    }

    @Override
    public Object invoke(Object o) {
        return filterHolidays((List) o);
    }
}
