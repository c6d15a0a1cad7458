/*
 * Tests the push and location side of the app. Incoming FCM intents are handed to
 * MessagingService, which should turn them into notifications whose content intents open the right
 * screen. A new token should keep topic subscriptions in line with the current language. The
 * location observer should hand a recent fix to its listener on resume, and the Awareness parking
 * fences should save and clear a stored parking spot. Helpers build the service per intent, look
 * notifications up by title and make Location objects.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import app.di.AppModule;
import com.brivirio.and.fcm.MessagingService;
import com.brivirio.and.managers.LocationManager;
import com.brivirio.and.managers.ParkingLocationStore;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.awareness.FenceClient;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends HostTest {
    private static void deliver(Intent intent) {
        // Each delivery builds a fresh service instance, then runs onCreate and onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
    }

    private static void push(String title, String eventId, Object category) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/general")
                .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", "Come and see");
        // Event and category extras are added only when an id is given, so `push(title, null,
        // null)` yields a plain message without routing data. The category is always sent as a
        // string.
        if (eventId != null) intent.putExtra("eventId", eventId).putExtra("idEventCategory", String.valueOf(category));
        deliver(intent);
    }

    private static Intent opened(String title) {
        for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Returns the saved intent of the first notification whose title matches, or null when
            // no notification has that title.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return shadowOf(n.contentIntent).getSavedIntent();
        }
        return null;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // job 22: pushes become notifications opening event details, promotion details or Main, each with its own intent
    @Test
    public void pushesPostNotificationsOpeningTheRightScreen() {
        push("Concert", "501", EventDtoCategoryIdType.EVENT.getCategoryIds().get(0));
        push("Art week", "502", EventDtoCategoryIdType.EVENT.getCategoryIds().get(1));
        push("Sale", "601", EventDtoCategoryIdType.PROMOTION.getCategoryIds().get(0));
        // Category 999 is not taken from either category list, and no notification is expected for
        // it. Five pushes therefore lead to four notifications.
        push("Unknown", "701", 999);
        push("Welcome", null, null);
        assertEquals(4, shadowOf(app().getSystemService(NotificationManager.class)).size());
        assertEquals(EventDetailsActivity.class.getName(), opened("Concert").getComponent().getClassName());
        // The ids were sent as strings such as "501" but are read as int extras, so the service
        // must convert them.
        assertEquals(501, opened("Concert").getIntExtra(EventDetailsActivity.getEventIdKey(), -1));
        assertEquals(502, opened("Art week").getIntExtra(EventDetailsActivity.getEventIdKey(), -1));
        assertEquals(PromotionDetailsActivity.class.getName(), opened("Sale").getComponent().getClassName());
        assertEquals(601, opened("Sale").getIntExtra("promotionIdKey", -1));
        assertNull(opened("Unknown"));
        assertEquals(MainActivity.class.getName(), opened("Welcome").getComponent().getClassName());
    }

    // job 22: a new token keeps "general" and the current language's topic only (unsupported language -> en)
    @Test
    public void newTokenSubscribesTheLanguageTopics() {
        // The default locale is saved and restored in finally so that later tests do not run under
        // German or French.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMAN);
            deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
            Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
            assertTrue(topics.containsAll(List.of("general", "general_de")));
            // After the German token, only "general" and "general_de" may be subscribed, with no
            // other language topic.
            assertFalse(topics.contains("general_en") || topics.contains("general_pl"));
            Locale.setDefault(Locale.FRENCH);
            deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t2"));
            // French has no topic of its own, so "general_en" is expected. Exact set equality also
            // proves that "general_de" was dropped.
            assertEquals(Set.of("general", "general_en"), FirebaseMessaging.getInstance().getSubscribedTopics());
        } finally {
            Locale.setDefault(before);
        }
    }

    // job 23: with fine location, the location observer hands a recent fix to its listener when its screen resumes
    @Test
    public void locationObserverHandsARecentFixOnResume() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = at(51.7795, 19.4450);
        // The fix is stamped with the current time so that it counts as recent, and it is given an
        // accuracy of 20 metres.
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(20);
        shadowOf(app().getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", fix);
        List<Location> got = new ArrayList<>();
        MainActivity main = (MainActivity) launch();
        // A lifecycle observer added to an active lifecycle is brought up to its current state at
        // once. The resume callback therefore fires within this call, and the list can be checked
        // straight afterwards.
        main.getLifecycle().addObserver(new LocationManager(main, got::add));
        assertEquals(List.of(fix), got);
    }

    // job 23: with fine location, the fences save the parking spot inside the mall only, and leaving by car clears it
    @Test
    public void parkingFencesSaveAndClearTheParkingLocation() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fences are registered explicitly before they are looked up, and fine location was
        // granted first.
        app().registerFences();
        FenceClient fences = Awareness.getFenceClient(app());
        assertTrue(fences.getFences().keySet().containsAll(List.of("MANU_PARK_AWARENESS_KEY", "LEAVING_MANU_BY_CAR_AWARENESS_KEY")));
        // The store is built from the module's shared preferences for the app, so it reads what
        // the fence handling writes.
        ParkingLocationStore store = new ParkingLocationStore(new AppModule().provideSharedPreferences(app()));
        // The snapshot location is the point the test treats as inside the mall when the parking
        // fence fires.
        Awareness.getSnapshotClient(app()).setLocation(at(51.7795, 19.4450));
        fences.deliverFenceState("MANU_PARK_AWARENESS_KEY", FenceState.TRUE);
        idleUntil("parking saved", () -> store.getParkingLocation() != null);
        assertEquals(19.4450, store.getParkingLocation().getLongitude(), 1e-6);
        fences.deliverFenceState("LEAVING_MANU_BY_CAR_AWARENESS_KEY", FenceState.TRUE);
        idleUntil("parking cleared", () -> store.getParkingLocation() == null);
        // This point lies 0.0105 degrees of latitude further north, about 1.2 km away, which the
        // test treats as outside the mall. The next parking trigger should therefore store
        // nothing.
        Awareness.getSnapshotClient(app()).setLocation(at(51.7900, 19.4450));
        fences.deliverFenceState("MANU_PARK_AWARENESS_KEY", FenceState.TRUE);
        // The condition is always true, so this step only gives the fence handling a chance to run
        // before the null check.
        idleUntil("fence handled", () -> true);
        assertNull(store.getParkingLocation());
    }
}
