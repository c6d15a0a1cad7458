package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.o1_2;

import support.kotlin.i_2;

import com.brivirio.and.App;
import com.brivirio.and.R;

public final class ShareHelper {
    
    public static final ShareHelper instance = new ShareHelper();

    private ShareHelper() {
    }

    private final String buildEventUrl(int eventId) {
        String language = App.Companion.currentLanguage();
        // "pl" and "de" get their own hosts, and every other language uses the English one. For
        // example, eventId 42 with "de" gives the de host path /event/42/mobile.
        return i_2.a(language, "pl")?"https://www.shopcentre.example/event/" + eventId + "/mobile":(i_2.a(language, "de")?"https://de.shopcentre.example/event/" + eventId + "/mobile":"https://en.shopcentre.example/event/" + eventId + "/mobile");
    }

    /**
     * False when the intent is null or no activity can handle it.
     */
    public final boolean canResolveIntent(Intent intent, Context context) {
        i_2.e(context, "context");
        ComponentName component = (intent != null?intent.resolveActivity(context.getPackageManager()):null);
        return component != null;
    }

    public final Intent createEventShareIntent(Activity activity, int eventId) {
        i_2.e(activity, "activity");
        // A plain-text share carrying the language-specific event URL.
        Intent intent = o1_2.b(activity).h("text/plain").d(R.string.share_intent_chooser).f(activity.getResources().getString(R.string.app_name)).g(this.buildEventUrl(eventId)).c();
        i_2.d(intent, "from(activity)\n         …tId))\n            .intent");
        return intent;
    }

    public final Intent createNewsShareIntent(Activity activity, int newsId) {
        i_2.e(activity, "activity");
        // News links have no language variant and always use the www host.
        Intent intent = o1_2.b(activity).h("text/plain").d(R.string.share_intent_chooser).f(activity.getResources().getString(R.string.app_name)).g("https://www.shopcentre.example/news-promotions/" + newsId + "/mobile").c();
        i_2.d(intent, "from(activity)\n         …ile\")\n            .intent");
        return intent;
    }
}
