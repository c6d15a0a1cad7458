/*
 * Robolectric tests of the shop lists: the shopping tab narrowed by category and search, shop
 * details with favourites and links, the entertainment and restaurant tiles, and the grouping of
 * search results into sections. `rows` reads the adapter's current items rather than the drawn
 * views, so off-screen rows count too, and section headers appear as their titles. The
 * package-visible `search` and `tap` are shared with PromotionsTest. `tap` waits for a visible
 * TextView with the exact text, then clicks its nearest clickable ancestor.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.listing.ShopListItem;
import app.listing.ShopSectionHeaderItem;
import app.listing.ShopsAdapter;
import app.shop.category.CategoryListViewModel;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class ShopsTest extends HostTest {
    /**
     * This is the full seeded list as shown, with each section's header letter placed before its
     * shops.
     */
    private static final String[] ALL = {"B", "Beauty Spot", "Bowling Arena", "C", "Cinema City", "Coffee Kiosk", "G", "Game Zone",
            "Green Pharmacy", "P", "Pasta Bella", "S", "Shoe Box", "Sky Bar", "Sushi Go", "T", "Tech Corner", "U", "Urban Style"};

    @Test // job 8
    public void shoppingTabListsShopsAToZNarrowedByCategoryAndSearch() {
        Activity main = shoppingTab();
        // Ignoring case, "sH" matches only "Shoe Box" and "Sushi Go", both under "S".
        search(main, "sH");
        await(main, "S", "Shoe Box", "Sushi Go");
        search(main, "xyz");
        shows(main, main.getString(R.string.list_no_results_text));
        search(main, "");
        await(main, ALL);
        Spinner spinner = main.findViewById(R.id.categorySpinner);
        // The category spinner has 6 entries once categories are loaded.
        idleUntil("categories", () -> spinner.getCount() == 6);
        // The entry is selected by the label "FASHION", so the test does not depend on its
        // position in the list.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition("FASHION"));
        await(main, "S", "Shoe Box", "U", "Urban Style");
        tap(main, "Shoe Box");
        assertEquals(113, next(ShopDetailsActivity.class).getIntExtra("shopIdKey", -1));
    }

    @Test // job 9
    public void shopDetailsShowTheShopKeepItsFavouriteAndOpenMapAndPromotion() {
        Activity main = shoppingTab();
        search(main, "shoe");
        tap(main, "Shoe Box");
        Activity details = follow();
        shows(details, "Shoe Box", "Fashion");
        // The check uses `contains` because the contact text may carry more than the e-mail
        // address.
        assertTrue(((TextView) details.findViewById(R.id.contact_text)).getText().toString().contains("shop113@mall.example"));
        tap(details, "Shoes 30% off");
        assertEquals(601, next(PromotionDetailsActivity.class).getIntExtra("promotionIdKey", -1));
        details.findViewById(R.id.map_button).performClick();
        assertEquals(new MapPosition("p1", "B03", 1, 1), next(MainActivity.class).getParcelableExtra("shopMapPositionKey"));
        details.findViewById(R.id.favourite_button).performClick();
        // Moving the clock on six minutes should make the reopened details fetch api3/client
        // again, which the next wait checks.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        int fetches = SERVER.requestCount("api3/client");
        // This starts a new details activity from the same intent.
        Activity again = start(details.getIntent());
        idleUntil("shops fetched again", () -> SERVER.requestCount("api3/client") > fetches && !again.findViewById(R.id.progress_bar).isShown());
        // The main activity is still alive, so switching it to Home makes the More tile reachable.
        main.findViewById(R.id.main_home_option).performClick();
        tap(main, main.getString(R.string.home_more_title));
        Activity more = follow();
        tap(more, more.getString(R.string.more_favourite_shops_title));
        await(follow(), "S", "Shoe Box");
        // The favourite is removed from the newer details activity, and a freshly opened list must
        // then show the empty text.
        again.findViewById(R.id.favourite_button).performClick();
        tap(more, more.getString(R.string.more_favourite_shops_title));
        shows(follow(), app().getString(R.string.shops_favourites_empty_text));
    }

    @Test // job 10
    public void entertainmentAndRestaurantTilesListTheirCategorySearchably() {
        Activity main = launch();
        tap(main, main.getString(R.string.home_entertainment_title));
        Activity fun = follow();
        await(fun, "B", "Bowling Arena", "C", "Cinema City", "G", "Game Zone", "S", "Sky Bar");
        // "ar" matches "Bowling Arena" and "Sky Bar" only.
        search(fun, "ar");
        await(fun, "B", "Bowling Arena", "S", "Sky Bar");
        tap(main, main.getString(R.string.home_restaurants_title));
        Activity food = follow();
        await(food, "C", "Coffee Kiosk", "P", "Pasta Bella", "S", "Sky Bar", "Sushi Go");
        // "su" leaves only "Sushi Go".
        search(food, "su");
        await(food, "S", "Sushi Go");
    }

    @Test // rules: shop search keeps title order inside sections, folds case into one letter and digits into "0-9"
    public void shopSearchGroupsDigitsAndLettersIntoSections() {
        Activity main = shoppingTab();
        CategoryListViewModel model = new ViewModelProvider(((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag("ShoppingFragment")).get(CategoryListViewModel.class);
        // Each title's hash serves as its id, which keeps the ids distinct for these six titles.
        model.setItems(Stream.of("apple", "9 Lives", "Zoo", "Avocado", "1st Stop", "bar").map(t -> new ShopListItem(t.hashCode(), "", t, 0)).collect(Collectors.toList()));
        model.search("");
        // Titles starting with a digit fall under "0-9", and "apple" and "Avocado" share "A".
        // Inside a section, "Avocado" is expected before "apple", as in a case-sensitive
        // comparison where 'A' comes before 'a'.
        await(main, "0-9", "1st Stop", "9 Lives", "A", "Avocado", "apple", "B", "bar", "Z", "Zoo");
        // Ignoring case, "V" matches "9 Lives" and "Avocado", so only their two sections remain.
        model.search("V");
        await(main, "0-9", "9 Lives", "A", "Avocado");
    }

    private static Activity shoppingTab() {
        Activity main = launch();
        main.findViewById(R.id.main_shop_option).performClick();
        await(main, ALL);
        return main;
    }

    static void search(Activity screen, String query) {
        ((SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_action).getActionView()).setQuery(query, false);
    }

    private static void await(Activity screen, String... rows) {
        idleUntil(Arrays.toString(rows), () -> rows(screen).equals(Arrays.asList(rows)));
    }

    private static void shows(Activity screen, String... texts) {
        idleUntil(Arrays.toString(texts), () -> visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.shopsList);
        // While the list view is missing, an empty list is returned, so a waiting check keeps
        // polling instead of throwing.
        return list == null ? new ArrayList<>() : ((ShopsAdapter) list.getAdapter()).getCurrentItems().stream()
                .map(row -> row instanceof ShopListItem ? ((ShopListItem) row).getTitle() : ((ShopSectionHeaderItem) row).getTitle())
                .collect(Collectors.toList());
    }

    private static Intent next(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // The assertion checks the class of the next started activity and pops it from the queue.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void tap(Activity screen, String text) {
        idleUntil(text, () -> {
            // Each poll lays the screen out again so newly bound rows become searchable.
            layout(screen);
            return find(screen.getWindow().getDecorView(), text) != null;
        });
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // A view that is invisible or gone prunes its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole CharSequence, so only an exact text match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
