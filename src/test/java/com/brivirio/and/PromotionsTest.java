/*
 * Robolectric UI tests for the promotions screen. They cover opening it from Home's discounts
 * tile, searching it, opening a promotion's details, favouriting the promotion, and the search
 * ordering rule applied through the view model. The private helpers share one flow: `discounts`
 * taps the tile, follows the new activity and waits for the three seeded promotions. `await` and
 * `titles` then compare the recycler's visible texts against an exact expected list. Tapping and
 * searching reuse ShopsTest's static `search` and `tap`.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static com.brivirio.and.ShopsTest.search;
import static com.brivirio.and.ShopsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.listing.PromotionItem;
import app.ui.promotions.PromotionsViewModel;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class PromotionsTest extends HostTest {
    @Test // job 11
    public void discountsTileListsPromotionsSearchablyAndOpensDetails() {
        // `discounts` returns only once all three seeded promotions are shown, so the search below
        // filters a fully loaded list.
        Activity list = discounts(launch());
        // "O" case-insensitively matches "Free coffee coupon" and "Shoes 30% off" but not "Lunch
        // deal", so two rows should remain.
        search(list, "O");
        await(list, "Free coffee coupon", "Shoes 30% off");
        tap(list, "Shoes 30% off");
        // The tap calls startActivity, which Robolectric records instead of running, so the intent
        // is popped here for inspection.
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of passing by chance.
        assertEquals(601, details.getIntExtra("promotionIdKey", -1));
    }

    @Test // job 12
    public void promotionDetailsShowItsPictureTextFavouriteAndShop() {
        Activity main = launch();
        tap(discounts(main), "Shoes 30% off");
        Activity details = follow();
        // The wait needs both the trimmed content text and a TransitionDrawable in the image view,
        // so the test goes on only after both the text and the picture have been set.
        idleUntil("details", () -> ((TextView) details.findViewById(R.id.promotion_content)).getText().toString().trim().equals("Shoes 30% off")
                && ((ImageView) details.findViewById(R.id.promotion_image)).getDrawable() instanceof TransitionDrawable);
        assertEquals("Shoes 30% off", ((TextView) details.findViewById(R.id.promotion_title)).getText().toString());
        details.findViewById(R.id.map_button).performClick();
        Intent map = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        // MapPosition is compared through its own equals, so every field of the parcelled position
        // must match.
        assertEquals(new MapPosition("p1", "B03", 1, 1), map.getParcelableExtra("shopMapPositionKey"));
        // This first click marks the promotion as favourite, and the favourites list opened
        // through More is expected to show it.
        details.findViewById(R.id.favourite_button).performClick();
        // The main activity still exists under the details screen in Robolectric, so its views can
        // be tapped directly.
        tap(main, main.getString(R.string.home_more_title));
        Activity more = follow();
        tap(more, more.getString(R.string.more_favourite_promotions_title));
        await(follow(), "Shoes 30% off");
        // A second click on the same button removes the favourite, so a freshly opened favourites
        // list must show the empty text.
        details.findViewById(R.id.favourite_button).performClick();
        tap(more, more.getString(R.string.more_favourite_promotions_title));
        Activity none = follow();
        idleUntil("no favourites", () -> visibleTexts(none.getWindow().getDecorView()).contains(app().getString(R.string.promotions_favourites_empty_text)));
    }

    @Test // rules: promotion search trims and ignores case, newest first
    public void promotionSearchTrimsIgnoresCaseAndPutsNewestFirst() {
        Activity list = discounts(launch());
        // ViewModelProvider returns the same instance for the same owner, so the model is the one
        // backing the fragment tagged "PromotionsFragment". Items set on it therefore reach the
        // visible list.
        PromotionsViewModel model = new ViewModelProvider(((AppCompatActivity) list).getSupportFragmentManager()
                .findFragmentByTag("PromotionsFragment")).get(PromotionsViewModel.class);
        // The fourth argument orders the results. Trimmed and ignoring case, the query matches ids
        // 1, 2 and 4 (100, 300 and 200). Sorted descending, they become "New DEAL", "Mid Deal",
        // "Old deal", and "Other" (400) is excluded.
        model.setItems(Arrays.asList(new PromotionItem(1, "Old deal", "", 100, true), new PromotionItem(2, "New DEAL", "", 300, true),
                new PromotionItem(3, "Other", "", 400, true), new PromotionItem(4, "Mid Deal", "", 200, true)));
        model.search("  deaL ");
        await(list, "New DEAL", "Mid Deal", "Old deal");
    }

    /**
     * Taps the Home discounts tile and follows the activity it starts. Titles are compared as
     * sets, so this only checks that the three seeded promotions loaded, not their order.
     */
    private static Activity discounts(Activity main) {
        tap(main, main.getString(R.string.home_discounts_title));
        Activity list = follow();
        idleUntil("promotions", () -> new HashSet<>(titles(list)).equals(new HashSet<>(Arrays.asList("Shoes 30% off", "Lunch deal", "Free coffee coupon"))));
        return list;
    }

    private static void await(Activity screen, String... titles) {
        // Requires an exact, ordered match with no extra rows. The array's string form serves as
        // the wait's label.
        idleUntil(Arrays.toString(titles), () -> titles(screen).equals(Arrays.asList(titles)));
    }

    private static List<String> titles(Activity screen) {
        // Lays the screen out first so the recycler binds its rows before their texts are read.
        layout(screen);
        return visibleTexts(screen.findViewById(R.id.recycler_view));
    }
}
