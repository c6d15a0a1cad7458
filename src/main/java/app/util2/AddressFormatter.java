package app.util2;

import android.content.Context;

import support.kotlin.i_2;

import com.brivirio.and.R;

public final class AddressFormatter {
    public static final AddressFormatter instance = new AddressFormatter();

    private AddressFormatter() {
    }

    /**
     * Joins the non-empty parts in phone, email, www order, each followed by a newline. The phone
     * goes through the shop_details_tel string. All three empty gives nothing to join.
     */
    public final String formatContactInfo(String phone, String email, String www, Context context) {
        i_2.e(phone, "phone");
        i_2.e(email, "email");
        i_2.e(www, "www");
        i_2.e(context, "context");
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
        i_2.d(contactInfo, "contactBuilder.toString()");
        return i9.f_2.I((CharSequence)contactInfo).toString();
    }
}
