/*
 * Covers the More screen and the screens it leads to. It checks each tile's target activity,
 * service details and their map link, the contact list, About us recovering from a server error,
 * and the history photos' seek bar. more launches the app and taps the sixth home tile, and most
 * tests then chain open calls that tap a list row and start what it requested. The About us test
 * switches the shared server's failure mode and restores it in a finally block, so later steps and
 * tests get answers again.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brivirio.and.models.map.ServiceMapPositions;
import com.brivirio.and.ui.about.AboutUsActivity;
import com.brivirio.and.ui.contact.ContactActivity;
import com.brivirio.and.ui.history.display.HistoryDisplayActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.more.FavouriteShopsActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.renovation.RenovationActivity;
import com.brivirio.and.ui.services.ServicesActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class MoreTest extends HostTest {
    private static Activity more() {
        // Taps the tile at position 5, the last of the six home tiles.
        return open(launch(), R.id.homeRecyclerView, 6, 5);
    }

    // job 16: each More tile opens its screen
    @Test
    public void moreTilesOpenTheirScreens() {
        Activity more = more();
        Class<?>[] screens = {ServicesActivity.class, RenovationActivity.class, ContactActivity.class, AboutUsActivity.class, FavouriteShopsActivity.class, PromotionsActivity.class};
        // Each pass lays the list out again, taps tile i and inspects the recorded intent without
        // starting it, so More stays the current screen for the next tap.
        for (int i = 0; i < screens.length; i++) {
            list(more, (RecyclerView) more.findViewById(R.id.more_list), 6).findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the tile at position 5 sets the favourite-only flag; the false default makes a
            // missing extra count as false.
            assertEquals(i == 5, next.getBooleanExtra("isFavouriteOnlyKey", false));
        }
    }

    // job 17: a service's details show title, description and contact; show on map starts Main with its shops
    @Test
    public void serviceDetailsShowContactAndOpenMap() {
        // The first More tile opens the services list, and the second of its three rows opens the
        // service details.
        Activity details = open(open(more(), R.id.more_list, 6, 0), R.id.recyclerView, 3, 1);
        // The contact text fills in after the details load, so it is the value waited on.
        idleUntil("contact", () -> !text(details, R.id.contact_text).isEmpty());
        // The contact text joins the phone and the e-mail with a newline.
        assertEquals(List.of("Gift cards", "Sold at the information desk and in these shops.", "Phone: +00 100 000\ninfo@mall.example"),
                List.of(text(details, R.id.tv_details_title), text(details, R.id.tv_details_info), text(details, R.id.contact_text)));
        details.findViewById(R.id.location_layout).performClick();
        Intent map = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        // The service's positions arrive as a Parcelable extra holding two shops and no separate
        // points.
        ServiceMapPositions positions = map.getParcelableExtra("serviceMapPositionsKey");
        assertEquals(2, positions.getShops().size());
        assertTrue(positions.getPoints().isEmpty());
    }

    private static String text(Activity screen, int id) {
        // Trimmed so that padding whitespace in the bound text does not affect comparisons.
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    // job 19: the contact list shows the entries
    @Test
    public void contactListShowsEntries() {
        Activity contact = open(more(), R.id.more_list, 6, 2);
        // Three entries give six texts; an entry without an e-mail shows only its phone.
        List<String> texts = visibleTexts(list(contact, (RecyclerView) contact.findViewById(R.id.contact_list), 3));
        assertEquals(List.of("Information desk", "+00 100 000\ninfo@mall.example", "Management office", "+00 100 001\noffice@mall.example", "Security", "+00 100 002"),
                texts.stream().map(String::trim).collect(Collectors.toList()));
    }

    // job 20: About us shows the error state while the server fails, the page text once it answers
    @Test
    public void aboutUsShowsErrorThenPageText() {
        Activity more = more();
        try {
            // Requests fail with status 500 until reset; failWith(0) in the finally block runs
            // even if the wait times out, and the steps after it rely on that to get answers.
            SERVER.failWith(500);
            Activity failed = open(more, R.id.more_list, 6, 3);
            idleUntil("error state", () -> visibleTexts(failed.getWindow().getDecorView()).contains(app().getString(R.string.content_state_error_text)));
        } finally {
            SERVER.failWith(0);
        }
        // Opening the same tile again from More, once the server answers, creates a new activity
        // that loads the page text.
        Activity about = open(more, R.id.more_list, 6, 3);
        idleUntil("about text", () -> text(about, R.id.about_content).startsWith("A small shopping centre on four levels"));
    }

    // job 21: History -> photos; moving a seek bar changes how much of the old photo shows
    @Test
    public void historySeekBarMovesThePhotoClip() {
        // The tile at position 4 opens the history text screen, whose button leads to the photos.
        Activity text = open(launch(), R.id.homeRecyclerView, 6, 4);
        text.findViewById(R.id.history_photos_button).performClick();
        Activity photos = follow();
        assertEquals(HistoryDisplayActivity.class, photos.getClass());
        // Sixteen photos must be in the adapter before the first row is read.
        RecyclerView.ViewHolder first = list(photos, (RecyclerView) photos.findViewById(R.id.history_list), 16).findViewHolderForAdapterPosition(0);
        ClipDrawable clip = (ClipDrawable) ((ImageView) first.itemView.findViewById(R.id.history_cv_old_iv)).getDrawable();
        // ClipDrawable levels run from 0 to 10000, so 5000 shows half of the old photo.
        assertEquals(5000, clip.getLevel());
        SeekBar bar = first.itemView.findViewById(R.id.history_seek_bar);
        // One DPAD_RIGHT press on the bar must raise the clip level from 5000 to 5500, which shows
        // 55% of the old photo.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(5500, clip.getLevel());
        // The invisible bar's progress must equal the clip level, so the bar's progress and the
        // level share one scale.
        assertEquals(5500, ((SeekBar) first.itemView.findViewById(R.id.history_invisible_seek_bar)).getProgress());
    }
}
