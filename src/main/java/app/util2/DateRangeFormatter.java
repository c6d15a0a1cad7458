/*
 * Turns an optional start and end date into one display label for a date range. The format is
 * chosen by which bounds exist and by how much of the two dates is shared. Month names and the
 * from and to words follow the device locale and the context's strings. Every call builds its own
 * SimpleDateFormat, so the shared instance keeps no formatter state between calls.
 */
package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateRangeFormatter {
    public static final DateRangeFormatter instance = new DateRangeFormatter();

    private DateRangeFormatter() {
    }

    public final String formatDateRange(Date from, Date to, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Both bounds null gives an empty string.
        if(from != null || to != null) {
            String endDateStr;
            String formatted;
            StringBuilder builder;
            // Date equality is exact to the millisecond, so two different times on one day skip
            // this branch and end up in the "d - d month year" form.
            if(from != null && to != null && Intrinsics.areEqual((Object)from, (Object)to)) {
                formatted = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).format(to);
                Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(\n      …\n            ).format(to)");
                return formatted;
            } else if(from == null) {
                builder = (new StringBuilder()).append(context.getString(R.string.to)).append(" ");
                endDateStr = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).format(to);
                return builder.append(endDateStr).toString();
            } else if(to == null) {
                builder = (new StringBuilder()).append(context.getString(R.string.from)).append(" ");
                endDateStr = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).format(from);
                return builder.append(endDateStr).toString();
            } else {
                // The calendars use the default time zone, which decides the year, month and day
                // compared below.
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(from);
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(to);
                SimpleDateFormat format;
                // Years differ: both dates are written in full.
                if(startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
                    format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                    return format.format(from) + " - " + format.format(to);
                } else if(startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
                    format = new SimpleDateFormat("dd MMMM", Locale.getDefault());
                    return format.format(from) + " - " + format.format(to) + " " + startCal.get(Calendar.YEAR);
                } else {
                    format = new SimpleDateFormat("MMMM", Locale.getDefault());
                    return startCal.get(Calendar.DAY_OF_MONTH) + " - " + endCal.get(Calendar.DAY_OF_MONTH) + " " + format.format(from) + " " + startCal.get(Calendar.YEAR);
                }
            }
        } else {
            return "";
        }
    }
}
