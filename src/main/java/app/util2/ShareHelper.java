/*
 * Builds share intents for events and news as plain-text messages that carry a mobile page link,
 * with the app name as subject and a localized chooser title. Only the event link depends on the
 * app language; the news link always uses one fixed host. The singleton holds no state.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ShareCompat;

import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.App;
import com.brivirio.and.R;

public final class ShareHelper {
    
    public static final ShareHelper instance = new ShareHelper();

    private ShareHelper() {
    }

    /**
     * Language "pl" and "de" each pick their own host; any other value, including null, falls back
     * to the English host, with the event id placed in the path.
     */
    private final String buildEventUrl(int eventId) {
        String language = App.Companion.getLanguage2();
        return Intrinsics.areEqual(language, "pl")?"https://www.shopcentre.example/event/" + eventId + "/mobile":(Intrinsics.areEqual(language, "de")?"https://de.shopcentre.example/event/" + eventId + "/mobile":"https://en.shopcentre.example/event/" + eventId + "/mobile");
    }

    /**
     * A null intent, or one that no installed activity can handle, gives false, so callers can
     * avoid starting an intent nothing would receive.
     */
    public final boolean canResolveIntent(Intent intent, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ComponentName component = (intent != null?intent.resolveActivity(context.getPackageManager()):null);
        return component != null;
    }

    public final Intent createEventShareIntent(Activity activity, int eventId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getIntent returns the plain send intent, unstarted; the chooser title is only used if a
        // chooser is created from it.
        Intent intent = ShareCompat.IntentBuilder.from(activity).setType("text/plain").setChooserTitle(R.string.share_intent_chooser).setSubject(activity.getResources().getString(R.string.app_name)).setText(this.buildEventUrl(eventId)).getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "from(activity)\n         …tId))\n            .intent");
        return intent;
    }

    public final Intent createNewsShareIntent(Activity activity, int newsId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Same shape as the event intent, except that the link ignores the app language.
        Intent intent = ShareCompat.IntentBuilder.from(activity).setType("text/plain").setChooserTitle(R.string.share_intent_chooser).setSubject(activity.getResources().getString(R.string.app_name)).setText("https://www.shopcentre.example/news-promotions/" + newsId + "/mobile").getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "from(activity)\n         …ile\")\n            .intent");
        return intent;
    }
}
