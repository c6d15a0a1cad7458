/*
 * Posts app notifications on four channels and creates those channels. Each public show method
 * picks a target screen intent and a channel id. showNotification then logs an analytics event,
 * wraps the intent in a one-shot PendingIntent and posts the notification. A shared atomic counter
 * gives each notification its own id, which serves both as the PendingIntent request code and as
 * the notification id, so new notifications neither replace nor reuse earlier ones. createChannels
 * should run before anything is posted, because on systems with channels a notification for an
 * unknown channel is not shown.
 */
package app.util2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.R;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationHelper {
    
    /**
     * Starts at 1 and is incremented before use, so the first id handed out is 2; ids are shared
     * by all channels and keep growing for the life of the process.
     */
    private static final AtomicInteger notificationIdCounter;
    public static final NotificationHelper instance;

    private NotificationHelper() {
    }

    private final int nextNotificationId() {
        // The atomic increment keeps ids distinct when notifications are posted from several
        // threads at once.
        return notificationIdCounter.incrementAndGet();
    }

    private final void showNotification(Context context, Intent intent, String title, String content, String channelId) {
        // The analytics event is logged before anything else, so it is sent even when no
        // notification manager is found.
        Analytics.instance.logEventWithTitle(context, title, "NOTYFIKACJA");
        // CLEAR_TOP brings an already running copy of the target activity to the front and closes
        // the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the notification id, so each notification keeps its own intent.
        // FLAG_ONE_SHOT lets the tap fire the intent only once.
        // FLAG_IMMUTABLE stops other apps from filling in the intent.
        int notificationId = nextNotificationId();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // On systems with channels, the channel's own sound setting takes the place of this one.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel removes the notification when it is tapped; the fixed group key lets the
        // system bundle all of these notifications together.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setGroup("BrivirioNotificationGroupKey")
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setChannelId(channelId)
                .setContentIntent(pendingIntent);
        Intrinsics.checkNotNullExpressionValue(notificationBuilder, "Builder(context, channel…tentIntent(pendingIntent)");
        Object systemService = context.getSystemService("notification");
        NotificationManager manager;
        // instanceof also rejects a null service, in which case nothing is posted.
        if(systemService instanceof NotificationManager) {
            manager = (NotificationManager)systemService;
        } else {
            manager = null;
        }

        NotificationManager notificationManager = manager;
        if(notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    public final void createChannels(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // All four channels share one importance value; ids, names and descriptions come from
        // string resources, so the ids must match those used by the show methods.
        NotificationChannel defaultChannel = new NotificationChannel(context.getString(R.string.default_channel_id), context.getString(R.string.default_channel_title), 3);
        defaultChannel.setDescription(context.getString(R.string.group_notification_message));
        NotificationChannel eventChannel = new NotificationChannel(context.getString(R.string.events_channel_id), context.getString(R.string.event_notification_channel_title), 3);
        eventChannel.setDescription(context.getString(R.string.event_notification_channel_description));
        NotificationChannel promotionsChannel = new NotificationChannel(context.getString(R.string.promotions_channel_id), context.getString(R.string.promotion_notification_channel_title), 3);
        promotionsChannel.setDescription(context.getString(R.string.promotion_notification_channel_description));
        NotificationChannel entranceChannel = new NotificationChannel(context.getString(R.string.entrance_channel_id), context.getString(R.string.entrance_notification_channel_title), 3);
        entranceChannel.setDescription(context.getString(R.string.entrance_notification_channel_description));
        // Re-running this with the same ids updates the existing channels rather than adding new
        // ones.
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NotificationManager.class);
        if(notificationManager != null) {
            notificationManager.createNotificationChannel(defaultChannel);
            notificationManager.createNotificationChannel(eventChannel);
            notificationManager.createNotificationChannel(promotionsChannel);
            notificationManager.createNotificationChannel(entranceChannel);
        }

    }

    public final void showDefaultNotification(Context context, String title, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // A null title falls back to the app name, while message must be non-null.
        if(title == null) {
            String appName = context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(appName, "context.getString(R.string.app_name)");
            title = appName;
        }

        Intent intent = MainActivity.Companion.createIntent(context, "");
        String channelId = context.getString(R.string.default_channel_id);
        Intrinsics.checkNotNullExpressionValue(channelId, "context.getString(R.string.default_channel_id)");
        this.showNotification(context, intent, title, message, channelId);
    }

    public final void showEntranceNotification(Context context, String title, String content, String timestamp, int eventId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        // A tap opens the details of the given event, with its title and timestamp passed along.
        Intent intent = EventDetailsActivity.LAUNCHER.createIntent(context, eventId, title, timestamp);
        String channelId = context.getString(R.string.entrance_channel_id);
        Intrinsics.checkNotNullExpressionValue(channelId, "context.getString(R.string.entrance_channel_id)");
        this.showNotification(context, intent, title, content, channelId);
    }

    public final void showPromotionNotification(Context context, String title, String content, String timestamp, int promotionId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        // A tap opens the details of the given promotion; the final argument is passed as false.
        Intent intent = PromotionDetailsActivity.launcher.createIntent(context, promotionId, title, timestamp, false);
        String channelId = context.getString(R.string.promotions_channel_id);
        Intrinsics.checkNotNullExpressionValue(channelId, "context.getString(R.string.promotions_channel_id)");
        this.showNotification(context, intent, title, content, channelId);
    }

    static {
        // instance is created before the counter, which is harmless because the constructor does
        // not touch the counter.
        instance = new NotificationHelper();
        notificationIdCounter = new AtomicInteger(1);
    }
}
