/*
 * Drives the Events and renovation-news screens from the home tiles through the list, search,
 * details and share steps, and checks the date-range formatter against a table of cases. Each UI
 * test chains HostTest helpers. launch reaches the home screen. open taps a row and starts the
 * activity the app requested. rows reads the bound texts. shareFrom waits for the details to load
 * and then captures the intent that sharing sends. Search results are read by waiting for the
 * adapter count that the query should leave.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.util.StringExtensions;
import app.util2.DateRangeFormatter;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.renovation.details.RenovationDetailsActivity;
import java.util.List;
import org.junit.Test;

public class EventsTest extends HostTest {
    /**
     * Waits until the adapter reports exactly count items, lays the list out so every row binds,
     * and returns each visible non-empty text in view order, so each row gives its date line and
     * then its title.
     */
    private static List<String> rows(Activity screen, int listId, int count) {
        return visibleTexts(list(screen, (RecyclerView) screen.findViewById(listId), count));
    }

    /**
     * Sets the query on the toolbar's search action view without submitting it. Callers then wait
     * for a new row count, because the filtered list updates asynchronously.
     */
    private static void search(Activity screen, String query) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView()).setQuery(query, false);
    }

    /**
     * Registers a receiver for plain-text ACTION_SEND so the share click has a target, then
     * unwraps the chooser's EXTRA_INTENT to return the intent actually shared.
     */
    private static Intent shareFrom(Activity details, String title) throws Exception {
        // The wait is on the address field becoming non-empty; the title and address checks below
        // run only after it.
        idleUntil("details", () -> ((TextView) details.findViewById(R.id.event_address)).getText().length() > 0);
        assertEquals(title, ((TextView) details.findViewById(R.id.event_title)).getText().toString());
        // The text is trimmed before comparing, so surrounding whitespace in the field does not
        // fail the check.
        assertEquals(title, ((TextView) details.findViewById(R.id.event_address)).getText().toString().trim());
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Both the activity and its filter are registered so that an ACTION_SEND of text/plain in
        // the default category resolves to an installed activity.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        details.findViewById(R.id.share_layout).performClick();
        // Robolectric returns null when nothing was started, in which case the next line throws a
        // NullPointerException.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // jobs 13, 14: Events tile lists events newest first with date ranges, search narrows, tap opens details, share sends the event link
    @Test
    public void eventsListSearchDetailsAndShare() throws Exception {
        Activity events = open(launch(), R.id.homeRecyclerView, 6, 0);
        // Three rows give six texts, each a date range followed by a title; the first and third
        // rows show the same range, so their order is told apart by title.
        assertEquals(List.of("01 June 2026 - 30 June 2027", "Quiz night", "01 November - 31 December 2026", "Art week", "01 June 2026 - 30 June 2027", "Summer concert"), rows(events, R.id.events_list, 3));
        // A one-letter query keeps two of the three events, and the remaining rows keep their
        // relative order.
        search(events, "E");
        assertEquals(List.of("01 November - 31 December 2026", "Art week", "01 June 2026 - 30 June 2027", "Summer concert"), rows(events, R.id.events_list, 2));
        // Position 0 of the filtered list is its first remaining row, so the event opened is the
        // one whose title shareFrom checks.
        Activity details = open(events, R.id.events_list, 2, 0);
        assertEquals(EventDetailsActivity.class, details.getClass());
        Intent share = shareFrom(details, "Art week");
        assertEquals("https://en.shopcentre.example/event/502/mobile", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // job 18: More -> Renovation news lists category-21 items, search narrows, tap opens details, share sends the news link
    @Test
    public void renovationNewsListSearchDetailsAndShare() throws Exception {
        Activity more = open(launch(), R.id.homeRecyclerView, 6, 5);
        Activity news = open(more, R.id.more_list, 6, 1);
        assertEquals(List.of("01 October 2026 - 28 February 2027", "Car park renovation"), rows(news, R.id.rv_events, 1));
        search(news, "concert");
        // A query that matches nothing must empty the adapter; rows waits for a count of zero and
        // returns an empty list because no row is bound.
        assertEquals(List.of(), rows(news, R.id.rv_events, 0));
        // No assertion follows this query, because open itself waits for exactly one row before
        // tapping it.
        search(news, "park");
        Activity details = open(news, R.id.rv_events, 1, 0);
        assertEquals(RenovationDetailsActivity.class, details.getClass());
        Intent share = shareFrom(details, "Car park renovation");
        assertEquals("https://www.shopcentre.example/news-promotions/701/mobile", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // rule: date ranges print shared month/year once; one-sided and equal bounds; nothing for no dates
    @Test
    public void dateRangeFormatting() {
        // Each case holds a start, an end and the expected text; an empty start or end string
        // becomes a null bound instead of being parsed.
        DateRangeFormatter format = DateRangeFormatter.instance;
        // The cases cover a shared month and year, a shared year only, different years, equal
        // bounds, each one-sided range and no bounds at all, which must give an empty string.
        String[][] cases = {
            {"2026-12-05", "2026-12-07", "5 - 7 December 2026"},
            {"2026-11-01", "2026-12-31", "01 November - 31 December 2026"},
            {"2026-06-01", "2027-06-30", "01 June 2026 - 30 June 2027"},
            {"2026-12-25", "2026-12-25", "25 December 2026"},
            {"2026-06-01", "", "from 01 June 2026"},
            {"", "2027-06-30", "to 30 June 2027"},
            {"", "", ""},
        };
        for (String[] c : cases) {
            // Bounds are parsed with the yyyy-MM-dd pattern; a failing case reports its expected
            // and actual strings but not its index.
            assertEquals(c[2], format.formatDateRange(c[0].isEmpty() ? null : StringExtensions.toDate(c[0], "yyyy-MM-dd"), c[1].isEmpty() ? null : StringExtensions.toDate(c[1], "yyyy-MM-dd"), app()));
        }
    }
}
