/*
 * String conversions: a strict decimal integer parse, HTML to Spanned with tabs stripped, UTC date
 * parsing, and colour parsing. Bad input gives null or 0 instead of an exception, and date and
 * colour failures are logged through Timber.
 */
package app.util;

import kotlin.text.StringsKt;
import timber.log.Timber;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensions {

    public static final Integer toIntOrNull(String value) {
        Integer result = null;
        // The digit check runs first, so input such as "+5", " 5" or "" gives null even where
        // parseInt alone would differ.
        if (isIntegerString(value)) {
            try {
                // "99999999999" passes the digit check but overflows int, so the catch leaves
                // result null.
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // Out of int range
            }
        }
        return result;
    }

    public static final Spanned toSpannedHtml(String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            // Tabs are removed before parsing; flags 0 is Html.FROM_HTML_MODE_LEGACY, and the
            // flags overload exists only from API 24.
            spanned = Html.fromHtml(StringsKt.replace(html, "\t", "", false), 0);
        } else {
            spanned = Html.fromHtml(StringsKt.replace(html, "\t", "", false));
        }

        return spanned;
    }

    private static final boolean isIntegerString(String value) {
        if (value == null) {
            return false;
        } else {
            int length = value.length();
            if (length == 0) {
                return false;
            }
            int position;
            if (value.charAt(0) == '-') {
                // A leading minus is skipped, but a lone "-" is not a number.
                if (length == 1) {
                    return false;
                }
                position = 1;
            } else {
                position = 0;
            }

            for (; position < length; position++) {
                char character = value.charAt(position);
                // 48 and 57 are the char codes of '0' and '9', so only ASCII digits pass.
                if (Intrinsics.compare(character, 48) < 0 || Intrinsics.compare(character, 57) > 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static final Date toDate(String value, String format) {
        Date date = null;
        // Null, empty and the all-zero "0000-00-00" value are all treated as no date.
        if (value != null && value.length() != 0 && !Intrinsics.areEqual(value, "0000-00-00")) {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            // Timestamps without an explicit zone are read as UTC.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A trailing Z becomes +0000, so "12:00:00Z" turns into "12:00:00+0000", which a
            // pattern ending in Z can parse; every Z in the string is replaced, not only the last.
            String dateStr = StringsKt.endsWith(value, "Z", false) ? StringsKt.replace(value, "Z", "+0000", false) : value;

            try {
                date = formatter.parse(dateStr);
            } catch (ParseException e) {
                Timber.e(e, "stringToDate: ");
            }
        }

        return date;
    }

    public static final int parseColorOrDefault(String value) {
        int color;
        if (value == null) {
            color = 0;
        } else {
            try {
                // Strings that parseColor rejects, such as "red1" or "#12", throw, are logged, and
                // give 0, which is fully transparent.
                color = Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "returning transparent color");
                color = 0;
            }
        }

        return color;
    }
}
