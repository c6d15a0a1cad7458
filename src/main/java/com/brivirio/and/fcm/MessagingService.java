/*
 * Handles Firebase Cloud Messaging for the app: incoming messages become local notifications, and
 * each new token starts topic subscription. onMessageReceived reads the title and body from the
 * notification part, and the event id and event category from the data map. It then chooses an
 * entrance, promotion or default notification through NotificationHelper. The companion's
 * subscribeToTopics creates notification channels on API 26 and above and subscribes to the
 * general topic. It then unsubscribes from every other supported language's topic and subscribes
 * to the current language's topic.
 */
package com.brivirio.and.fcm;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivirio.and.App;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.util2.NotificationHelper;
import timber.log.Timber;

public final class MessagingService extends FirebaseMessagingService {
  public static final Companion companion = new Companion(null);

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

    Timber.d("From: %s", remoteMessage.getFrom());
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    // A message with no notification part leaves the title and body null, so data-only messages
    // show nothing.
    String title = null;
    String messageBody = null;
    if (notification != null) {
      title = notification.getTitle();
      messageBody = notification.getBody();
    }

    Integer eventId = null;
    Map<String, String> data = remoteMessage.getData();
    Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");

    Integer idEventCategory = null;

    boolean hasData = !data.isEmpty();
    if (hasData) {
      Timber.d("Message data payload: %s", data);
      String string = data.containsKey("idEventCategory") ? data.get("idEventCategory") : null;
      // toIntOrNull turns a non-numeric value into null, so "12" gives 12 and "abc" gives null. A
      // bad or missing id therefore leads to the default notification rather than an exception.
      idEventCategory = string != null ? kotlin.text.StringsKt.toIntOrNull(string) : null;
      String string2 = data.containsKey("eventId") ? data.get("eventId") : null;
      eventId = string2 != null ? kotlin.text.StringsKt.toIntOrNull(string2) : null;
    }

    // Both title and body must be present, or no notification is shown at all.
    if (title != null && messageBody != null) {
      if (eventId != null && idEventCategory != null) {

        Timber.d(
            "Message Notification Title: %s, Body: %s, EventId: %d, IdEventCategory: %d", title, messageBody, eventId, idEventCategory
        );

        // A category that is in neither the EVENT nor the PROMOTION id set gets no notification,
        // not even the default one.
        if (EventDtoCategoryIdType.EVENT.getCategoryIds().contains(idEventCategory)) {
          NotificationHelper.instance.showEntranceNotification(this, title, messageBody, null, eventId);
        } else if (EventDtoCategoryIdType.PROMOTION.getCategoryIds().contains(idEventCategory)) {
          NotificationHelper.instance.showPromotionNotification(this, title, messageBody, null, eventId);
        }
      } else {
        Timber.d("Message Notification Title: %s, Body: %s", title, messageBody);
        NotificationHelper.instance.showDefaultNotification(this, title, messageBody);
      }
    }
  }

  @Override
  public void onNewToken(String token) {
    Intrinsics.checkNotNullParameter(token, "token");

    Timber.d("onNewToken() is called");
    super.onNewToken(token);
    companion.subscribeToTopics(this, token);
  }

  public static final class Companion {

    public final void subscribeToTopics(Context context, String token) {
      Intrinsics.checkNotNullParameter(context, "context");

      // Only whether a token exists is logged, not the token itself.
      Timber.d("fcm token received: %s", token != null);

      // A null token returns before any channel is created or any topic is subscribed.
      if (token == null) return;

      // Notification channels exist only from API 26, where a notification needs one in order to
      // be shown.
      if (Build.VERSION.SDK_INT >= 26) {
        NotificationHelper.instance.createChannels(context);
      }

      FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
      Intrinsics.checkNotNullExpressionValue(firebaseMessaging, "getInstance()");

      final String GENERAL_TOPIC = "general";
      firebaseMessaging.subscribeToTopic(GENERAL_TOPIC);

      final App.Companion acc = App.Companion;
      String currentLanguage = acc.getLanguage2();

      // Only the topic of the current language stays subscribed
      for (String language : acc.supportedLanguages()) {
        boolean isNotCurrentLanguage = !Intrinsics.areEqual(currentLanguage, language);
        if (isNotCurrentLanguage) {
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          // For example, with supported languages en, de and fr and current language de, this
          // unsubscribes from general_en and general_fr.
          String format = String.format(Locale.US, "general_%1$s", Arrays.copyOf(new Object[]{ language }, 1));
          Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
          firebaseMessaging.unsubscribeFromTopic(format);
        }
      }

      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Locale.US keeps the topic name's formatting independent of the device locale.
      String format = String.format(Locale.US, "general_%1$s", Arrays.copyOf(new Object[]{ currentLanguage }, 1));
      Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
      firebaseMessaging.subscribeToTopic(format);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
