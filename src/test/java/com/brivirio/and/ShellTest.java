/*
 * Tests the app shell. Splash routes push extras to details screens over Main and schedules graph
 * caching, and Home's six tiles open their screens, also after its view is recreated. Main's
 * bottom tabs show the right fragment and title, and content reloads when the network returns.
 * `startedFromSplash` drains every started activity into "class:id" strings, and `openTile` makes
 * sure a tile's view exists before clicking it.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.network.LoadListener;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;
import com.brivirio.and.ui.entertainment.EntertainmentActivity;
import com.brivirio.and.ui.events.EventsActivity;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.history.text.HistoryTextActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.more.MoreActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.brivirio.and.ui.restaurants.RestaurantsActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.inject.Provider;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import t7.b_2;

public class ShellTest extends HostTest {
    private static List<String> startedFromSplash(String category) {
        // The launcher intent carries push-style extras, with the id and the category both as
        // strings.
        start(launcherIntent().putExtra("eventId", "501").putExtra("idEventCategory", category));
        List<String> started = new ArrayList<>();
        Intent next;
        // The queue is drained completely, so the next call starts with no leftover activities
        // from this one.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // The id comes from the event key, falls back to "promotionIdKey", then to -1. Main,
            // having neither, reports as "MainActivity:-1".
            started.add(next.getComponent().getClassName() + ":" + next.getIntExtra(EventDetailsActivity.getEventIdKey(), next.getIntExtra("promotionIdKey", -1)));
        }
        return started;
    }

    private static Activity openTile(Activity main, int position) {
        RecyclerView tiles = main.findViewById(R.id.homeRecyclerView);
        // findViewHolderForAdapterPosition returns null for positions that are not bound. The tile
        // is therefore scrolled to and laid out first.
        tiles.scrollToPosition(position);
        layout(main);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow();
    }

    // job 1: a push's extras route Splash to event / promotion details over Main, others to Main; graph caching is enqueued
    @Test
    public void splashRoutesPushExtrasAndEnqueuesGraphCaching() {
        String main = MainActivity.class.getName() + ":-1";
        // Both routes read the same "eventId" extra, 501. The details screen must start before
        // Main, as the list order shows.
        assertEquals(List.of(EventDetailsActivity.class.getName() + ":501", main), startedFromSplash(String.valueOf(EventDtoCategoryIdType.EVENT.getCategoryIds().get(0))));
        assertEquals(List.of(PromotionDetailsActivity.class.getName() + ":501", main), startedFromSplash(String.valueOf(EventDtoCategoryIdType.PROMOTION.getCategoryIds().get(0))));
        assertEquals(List.of(main), startedFromSplash("999"));
        // An empty category behaves like an unknown one, and only Main is started.
        assertEquals(List.of(main), startedFromSplash(""));
        JobScheduler jobs = app().getSystemService(JobScheduler.class);
        // The scheduled job with id 1000 must target GraphIntentService.
        assertEquals(GraphIntentService.class.getName(), jobs.getPendingJob(1000).getService().getClassName());
    }

    // job 2: each of the six Home tiles opens its screen
    @Test
    public void homeTilesOpenTheirScreens() {
        Activity main = launch();
        Class<?>[] screens = {EventsActivity.class, PromotionsActivity.class, EntertainmentActivity.class, RestaurantsActivity.class, HistoryTextActivity.class, MoreActivity.class};
        for (int i = 0; i < screens.length; i++) assertEquals(screens[i], openTile(main, i).getClass());
    }

    // job 2: Home's tiles work again when its view is destroyed and made anew (detached, attached)
    @Test
    public void homeTilesWorkAfterTheViewIsMadeAnew() {
        Activity main = launch();
        FragmentManager fragments = ((MainActivity) main).getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("HomeFragment");
        // Detaching and attaching destroys and recreates the fragment's view but keeps the
        // fragment instance. commitNow applies each step synchronously.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        assertEquals(EventsActivity.class, openTile(main, 0).getClass());
    }

    // rule: a scoped provider (AppComponent's singletons) that is asked for itself while it makes its value reports the cycle
    @Test(expected = IllegalStateException.class)
    public void scopedProviderReportsACircularDependency() {
        // Only the first delegate call re-enters the wrapped provider. The nested call sees a
        // count above zero and returns normally.
        AtomicInteger calls = new AtomicInteger();
        List<Provider<Object>> self = new ArrayList<>();
        Provider<Object> delegate = () -> {
            // The wrapped provider is reached through the list because the lambda cannot refer to
            // a value that does not exist yet when it is created.
            if (calls.getAndIncrement() == 0) self.get(0).get();
            return new Object();
        };
        self.add(b_2.a(delegate));
        // The expected IllegalStateException must come from this outer call, through the nested
        // `get`.
        self.get(0).get();
    }

    // Main's bottom tabs each show their fragment and toolbar title
    @Test
    public void bottomTabsShowTheirFragmentAndTitle() {
        MainActivity main = (MainActivity) launch();
        // The three arrays are parallel by index: each tab id goes with its fragment tag and
        // toolbar title.
        int[] tabs = {R.id.main_map_option, R.id.main_shop_option, R.id.main_open_hour_option, R.id.main_home_option};
        String[] tags = {"MapFragment", "ShoppingFragment", "OpenHourFragment", "HomeFragment"};
        int[] titles = {R.string.map_fragment_toolbar_title, R.string.shopping_fragment_toolbar_title, R.string.open_hour_fragment_toolbar_title, R.string.home_fragment_toolbar_title};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The tag is copied into a local so the lambda can capture it.
            String tag = tags[i];
            idleUntil(tag, () -> {
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
                return shown != null && shown.isVisible();
            });
            assertEquals(main.getString(titles[i]), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    // job 24: a list opened offline shows the offline state, then reloads from the server when the network returns
    @Test
    public void eventsShowOfflineStateAndReloadWhenNetworkReturns() throws Exception {
        Activity main = launch();
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored later to simulate the network
        // returning.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the events list opens in its offline state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SERVER.failWith(204);
        Activity events;
        try {
            events = openTile(main, 0);
            idleUntil("offline state", () -> visibleTexts(events.getWindow().getDecorView()).contains(app().getString(R.string.content_state_no_connection_text)));
        } finally {
            // The server failure is reset in finally so it cannot leak into later steps or tests.
            SERVER.failWith(0);
        }
        // The request count is taken before reconnecting, so the later greater-than check proves a
        // new fetch happened.
        int before = SERVER.requestCount("api3/event");
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Network network = ShadowNetwork.newInstance(1);
        // This guards against the loop below doing nothing, which would let the test hang instead
        // of failing clearly.
        assertFalse("no network callback registered", shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // Each callback sees the network lost, then available again, as it would on a real
            // reconnect.
            callback.onLost(network);
            callback.onAvailable(network);
        }
        idleUntil("reloaded events", () -> {
            layout(events);
            return visibleTexts(events.getWindow().getDecorView()).contains("Summer concert");
        });
        assertTrue(SERVER.requestCount("api3/event") > before);
        assertFalse(visibleTexts(events.getWindow().getDecorView()).contains(app().getString(R.string.content_state_no_connection_text)));
    }

    // job 24: a listener added (from another thread) while the network callbacks run is told of the next change
    @Test
    public void listenerAddedDuringNetworkCallbacksHearsTheNextChange() {
        launch();
        List<String> calls = new CopyOnWriteArrayList<>();
        LoadListener late = new LoadListener() {
            public void onLoadStarted() { calls.add("late"); }
            public void onLoadFinished() {}
        };
        app().addListener(new LoadListener() {
            public void onLoadStarted() {
                calls.add("first");
                // Only the first invocation spawns the thread. The second round just records
                // "first" and returns.
                if (calls.size() > 1) return;
                Thread other = new Thread(() -> app().addListener(late));
                other.start();
                try {
                    // Joining ensures `late` is registered while this callback is still running,
                    // which is the case under test.
                    other.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            public void onLoadFinished() {}
        });
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).getNetworkCallbacks().forEach(c -> c.onAvailable(ShadowNetwork.newInstance(1)));
        // A listener added during a dispatch is not called in that same dispatch.
        assertEquals(List.of("first"), calls);
        shadowOf(connectivity).getNetworkCallbacks().forEach(c -> c.onAvailable(ShadowNetwork.newInstance(1)));
        // In the next dispatch both listeners are called, in the order they were registered.
        assertEquals(List.of("first", "first", "late"), calls);
    }
}
