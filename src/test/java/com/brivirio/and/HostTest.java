/*
 * Base class for the Robolectric tests. It starts MallServer once per JVM and publishes its URL as
 * a system property, resets process-wide static state before each test, and provides helpers that
 * drive activities the way the platform would. The usual path is launch, to reach the first screen
 * that stays, then open or follow, to start whatever intent the app recorded. list and layout
 * force RecyclerViews to bind their rows, and visibleTexts reads them. idleUntil is the single
 * polling primitive, and the other helpers either use it or idle the main looper for a fixed time.
 */
package com.brivirio.and;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.JobIntentService;
import app.core.AppLifecycleTracker;
import com.brivirio.and.database.AppDatabase;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.MallServer;

/**
 * The host's part for the tests: the stand-in server, with the app pointed at it, and activities
 * started as Android starts them (App first, then the intents the app itself builds).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /**
     * Shared by every test class in the JVM and started only once. Tests that change its failure
     * mode must restore it afterwards.
     */
    protected static final MallServer SERVER = new MallServer();

    static {
        try {
            // Runs when the class is initialized. A failure to start the server becomes an
            // IllegalStateException, which fails class initialization and with it every test.
            System.setProperty("mall.server.url", SERVER.start());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test is a fresh process: the app's and androidx's static state starts anew. */
    @Before
    public void freshProcess() throws Exception {
        // Resets the tracker's private static counter to zero, so activities from the previous
        // test do not leave a count behind.
        Field started = AppLifecycleTracker.class.getDeclaredField("activityCount");
        started.setAccessible(true);
        started.setInt(null, 0);
        // Empties androidx's static map of per-class enqueuers, so no enqueuer built during an
        // earlier test is reused.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // Clears the cached database instance, so the database is not shared with the previous
        // test.
        AppDatabase.setInstance(null);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and waits for the app's worker threads) until the condition holds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // Allows 15 seconds of wall time. Each pass advances the looper clock by 100 ms and then
        // sleeps 20 ms of real time so background threads can progress. The condition is checked
        // only after the first idle, so even a condition that already holds costs one pass.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, so the loop ends here once the deadline has passed.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The launcher intent from the manifest, as the home screen sends it. */
    protected static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Only the first match is used; if no launcher activity is found, get(0) throws
        // IndexOutOfBoundsException.
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        return main.setClassName(app(), found.get(0).activityInfo.name);
    }

    /** Starts the activity the intent names, created, started and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent without a component throws
            // a NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible. The extra second of
            // main-looper time lets posted work run before the caller inspects views.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked Android to start, started in turn. */
    protected static <T extends Activity> T follow() {
        // Removes the next recorded start request, so each follow pairs with one startActivity
        // call made by the app.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return start(next);
    }

    /** From the launcher, follows the activities the app starts until one stays. */
    protected static Activity launch() {
        Activity current = start(launcherIntent());
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) current = start(next);
        return current;
    }

    protected static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Because the check is made on every level, a view that is not visible excludes its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped. The traversal is depth-first in child order, so texts come
        // out in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lays the window out at a phone's size, so lists bind their rows. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the window at exactly 1080 by 1920 pixels; the idle afterwards runs callbacks
        // posted during the layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list's rows and lays it out tall enough that every row is bound. */
    protected static RecyclerView list(Activity screen, RecyclerView list, int count) {
        // Waits for the exact adapter count, so a list holding more rows than expected times out
        // instead of passing.
        idleUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        layout(screen);
        // The 20000-pixel height gives every row room to be laid out and bound, not only the rows
        // a 1920-pixel screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Taps the row at the position of the list with the given id and starts what it opens. */
    protected static Activity open(Activity screen, int listId, int count, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, and this
        // line then throws. follow then requires the tap to have started an activity.
        list(screen, (RecyclerView) screen.findViewById(listId), count).findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow();
    }
}
