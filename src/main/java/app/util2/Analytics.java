/*
 * Singleton wrapper that sends named events to Firebase Analytics, looking up the
 * FirebaseAnalytics instance from the given context on each call.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    /**
     * Sends the event with an empty parameter bundle.
     */
    public final void logEvent(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Attaches the title under the "Title" parameter key; note that the event name comes last in
     * the argument list, after the title.
     */
    public final void logEventWithTitle(Context context, String title, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
