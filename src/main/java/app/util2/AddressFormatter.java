/*
 * Joins phone, email and website into a newline-separated contact block, skipping empty parts; the
 * phone goes through a localized template, while the others appear as given.
 */
package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.R;

public final class AddressFormatter {
    public static final AddressFormatter instance = new AddressFormatter();

    private AddressFormatter() {
    }

    /**
     * Each kept part ends in a newline and the final trim removes the last one; with only phone
     * and website set, the result is two lines with no trailing break. Trim also strips whitespace
     * at the ends of the outer parts, and all-empty input gives an empty string.
     */
    public final String formatContactInfo(String phone, String email, String www, Context context) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(www, "www");
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder contactBuilder = new StringBuilder();
        if(phone.length() > 0) {
            contactBuilder.append(context.getString(R.string.shop_details_tel, new Object[]{phone})).append("\n");
        }

        if(email.length() > 0) {
            contactBuilder.append(email).append("\n");
        }

        if(www.length() > 0) {
            contactBuilder.append(www).append("\n");
        }

        String contactInfo = contactBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(contactInfo, "contactBuilder.toString()");
        return kotlin.text.StringsKt.trim((CharSequence)contactInfo).toString();
    }
}
