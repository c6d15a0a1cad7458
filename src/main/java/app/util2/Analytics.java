package app.util2;

import android.content.Context;
import android.os.Bundle;

import support.kotlin.i_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    /**
     * Logs the event with an empty parameter bundle through FirebaseAnalytics.
     */
    public final void logEvent(Context context, String eventName) {
        i_2.e(context, "context");
        i_2.e(eventName, "eventName");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Same as logEvent, but the title is attached under the parameter key "Title".
     */
    public final void logEventWithTitle(Context context, String title, String eventName) {
        i_2.e(context, "context");
        i_2.e(title, "title");
        i_2.e(eventName, "eventName");
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
