/*
 * Exercises MainActivity's map tab. It covers floor tabs and tile overlays, tapping shops,
 * category and service highlighting, start intents that open a given position, the route panel's
 * input checks and multi-floor routes, and the legend dialog. Tests go through launch and then
 * either openMap or a start intent. openMap clicks the map option and selects a floor by waiting
 * until polygons tagged with that level are visible. Pickers are handled by choose, which follows
 * the started activity, taps texts in it and hands its result back to Main by hand, since the two
 * activities are built separately. The small readers panel, floor, filled, at and pin turn map and
 * view state into values that idleUntil can poll.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.brivirio.and.models.map.MapPosition;
import com.brivirio.and.models.map.ServiceMapPoint;
import com.brivirio.and.models.map.ServiceMapPositions;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MapTest extends HostTest {
    /**
     * A point inside the second shop's outline. The shop found there depends on the floor, so the
     * same tap names a different shop on each level.
     */
    private static final LatLng IN_SECOND_SHOP = new LatLng(51.7794, 19.4433);

    @Test // job 3
    public void floorTabsSwitchThePlanAndATapOpensTheShopPanel() {
        Activity main = launch();
        GoogleMap map = openMap(main, 1);
        // After floor 1 is selected, exactly one tile overlay must be visible, identified by the
        // simple class name of its provider.
        assertEquals(Collections.singletonList("Floor1TileProvider"), map.getTileOverlays().stream().filter(TileOverlay::isVisible)
                .map(t -> t.getTileProvider().getClass().getSimpleName()).collect(Collectors.toList()));
        map.performMapClick(IN_SECOND_SHOP);
        // The panel fills asynchronously after the tap, so its name is polled rather than read
        // once.
        idleUntil("Sushi Go panel", () -> panel(main).equals("Sushi Go"));
        selectFloor(main, map, 0);
        map.performMapClick(IN_SECOND_SHOP);
        idleUntil("Tech Corner panel", () -> panel(main).equals("Tech Corner"));
        // Tapping the panel requests ShopDetailsActivity; the intent is only inspected, never
        // started.
        main.findViewById(R.id.shop_layout).performClick();
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The -1 default makes a missing shop id fail the comparison instead of passing as zero.
        assertEquals(102, details.getIntExtra("shopIdKey", -1));
        // A point outside every shop clears the panel; panel returns an empty string once the
        // layout is missing or not shown.
        map.performMapClick(new LatLng(51.7800, 19.4450));
        idleUntil("panel cleared", () -> panel(main).isEmpty());
    }

    @Test // job 4
    public void categoryHighlightsItsShopsAndServiceShowsItsPoints() {
        Activity main = launch();
        GoogleMap map = openMap(main, 0);
        menu(main, R.id.category_action);
        choose(main, "Fashion");
        // Highlighting is detected by fill colour, and exactly one visible polygon must carry the
        // category colour.
        idleUntil("Fashion shop highlighted", () -> filled(map, "#E91E63").size() == 1);
        // The first vertex identifies which shop's outline was filled.
        assertEquals(new LatLng(51.7785, 19.443), filled(map, "#E91E63").get(0).getPoints().get(0));
        menu(main, R.id.category_action);
        // A service is chosen with two taps in the same picker: first the services entry, then the
        // service itself.
        choose(main, main.getString(R.string.select_category_services), "ATM");
        idleUntil("ATM point marked", () -> at(map, new LatLng(51.77912, 19.4433)));
        // Choosing a service also removes the category highlight, which is checked once the point
        // is on the map.
        assertTrue(filled(map, "#E91E63").isEmpty());
    }

    @Test // job 5
    public void startIntentOpensTheMapAtAShopOrAServicesPositions() {
        Activity home = launch();
        // Only the map-position argument is set. The companion start is expected to record a start
        // request for Main, which follow then starts.
        MainActivity.Companion.start(home, null, null, new MapPosition("p1", "B02", 1, 1), null);
        Activity main = follow();
        // Floor and panel are polled together, because the map has to switch level before the shop
        // is shown.
        idleUntil("Sushi Go shown on level 1", () -> floor(main) == 1 && panel(main).equals("Sushi Go"));
        // Opening at a shop leaves exactly one marker on the map.
        assertEquals(1, map(main).getMarkers().size());
        // A single service point with level 2 and no shops; the floor must follow the point's
        // level.
        ServiceMapPositions toilet = new ServiceMapPositions(Arrays.asList(new ServiceMapPoint(12, 51.7791, 19.4429, 2)), Collections.emptyList());
        // Started from the Main already shown, so follow starts a second Main, and its map is the
        // one read.
        MainActivity.Companion.start(main, null, null, null, toilet);
        Activity second = follow();
        idleUntil("toilet on level 2", () -> floor(second) == 2 && at(map(second), new LatLng(51.7791, 19.4429)));
    }

    @Test // job 6
    public void routePanelChecksItsInputsAndDrawsARouteAcrossFloors() {
        Activity main = launch();
        GoogleMap map = openMap(main, 0);
        menu(main, R.id.navigate_action);
        // isShown requires the panel and all of its ancestors to be visible.
        assertTrue(main.findViewById(R.id.map_navigation).isShown());
        // Each route call presses the button, waits for an alert with the given message and
        // dismisses it. The checks run in order: no start, then the same shop as start and end,
        // then an injected start name.
        route(main, R.string.no_start_point);
        main.findViewById(R.id.navigationFrom).performClick();
        choose(main, "Urban Style");
        main.findViewById(R.id.navigationTo).performClick();
        choose(main, "Urban Style");
        // With the same shop as both start and end, the end-shop message is shown.
        route(main, R.string.no_end_shop);
        main.findViewById(R.id.navigationFrom).performClick();
        // The picker is followed but nothing in it is tapped; the result is injected directly into
        // Main with a shop name that is not chosen from the list.
        Activity select = follow();
        shadowOf(main).receiveResult(select.getIntent(), Activity.RESULT_OK, new Intent().putExtra("shopNameKey", "Closed Shop"));
        main.findViewById(R.id.navigationTo).performClick();
        choose(main, "Pasta Bella");
        // The injected start name fails with the start-shop message even though an end shop is now
        // set.
        route(main, R.string.no_start_shop);
        main.findViewById(R.id.navigationFrom).performClick();
        choose(main, "Urban Style");
        main.findViewById(R.id.navigationButton).performClick();
        // The route begins on level 0 and leaves it at an up pin; clicking that pin moves the map
        // to level 1, where the goal pin is drawn.
        idleUntil("route on level 0", () -> !map.getPolylines().isEmpty() && pin(map, R.drawable.ic_up_1_pin) != null);
        assertTrue(map.performMarkerClick(pin(map, R.drawable.ic_up_1_pin)));
        idleUntil("route on level 1", () -> floor(main) == 1 && !map.getPolylines().isEmpty() && pin(map, R.drawable.ic_goal_pin) != null);
        // The second route reopens the panel from the menu; starting from a shop on level 2 toward
        // the same end must show a down pin on level 2.
        menu(main, R.id.navigate_action);
        main.findViewById(R.id.navigationFrom).performClick();
        choose(main, "Cinema City");
        main.findViewById(R.id.navigationTo).performClick();
        choose(main, "Pasta Bella");
        main.findViewById(R.id.navigationButton).performClick();
        idleUntil("route down from level 2", () -> floor(main) == 2 && pin(map, R.drawable.ic_down_1_pin) != null);
    }

    @Test // job 7
    public void legendDialogListsWhatThePinsMean() {
        Activity main = launch();
        openMap(main, 0);
        menu(main, R.id.legend_action);
        idleUntil("legend", () -> ShadowDialog.getLatestDialog() != null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The expected texts come from resources, so the check does not depend on hard-coded
        // strings.
        List<String> expected = Arrays.asList(R.string.legend_title, R.string.legend_start, R.string.legend_goal, R.string.legend_level_up,
                R.string.legend_level_down, R.string.legend_counter).stream().map(main::getString).collect(Collectors.toList());
        // containsAll ignores order and extra texts; on failure, the message lists everything that
        // was visible.
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).containsAll(expected));
    }

    private static GoogleMap openMap(Activity main, int level) {
        main.findViewById(R.id.main_map_option).performClick();
        // map_view exists only after the map tab's view has been created.
        idleUntil("map tab", () -> main.findViewById(R.id.map_view) != null);
        GoogleMap map = map(main);
        selectFloor(main, map, level);
        return map;
    }

    private static void selectFloor(Activity main, GoogleMap map, int level) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(level).select();
        // A floor counts as drawn once any visible polygon is tagged with its level as an Integer;
        // a tag of any other type never matches.
        idleUntil("level " + level + " drawn", () -> map.getPolygons().stream().anyMatch(p -> p.isVisible() && Integer.valueOf(level).equals(p.getTag())));
    }

    private static GoogleMap map(Activity main) {
        return ((MapView) main.findViewById(R.id.map_view)).getGoogleMap();
    }

    private static int floor(Activity main) {
        // Returns -1 when the tab layout is absent, so polling before the map tab exists gives a
        // value that no level can equal.
        return main.findViewById(R.id.tab_layout) == null ? -1 : ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition();
    }

    private static String panel(Activity main) {
        View layout = main.findViewById(R.id.shop_layout);
        // An empty string stands for a panel that is missing or hidden, which is how a cleared
        // panel is detected.
        return layout == null || !layout.isShown() ? "" : ((TextView) main.findViewById(R.id.shop_name)).getText().toString();
    }

    private static List<Polygon> filled(GoogleMap map, String color) {
        // The colour string is parsed to an ARGB int and compared with each visible polygon's fill
        // colour.
        return map.getPolygons().stream().filter(p -> p.isVisible() && p.getFillColor() == Color.parseColor(color)).collect(Collectors.toList());
    }

    private static boolean at(GoogleMap map, LatLng point) {
        return map.getMarkers().stream().anyMatch(m -> m.getPosition().equals(point));
    }

    private static Marker pin(GoogleMap map, int icon) {
        // Matches on the icon's resource id and returns null when no marker uses it, so callers
        // can poll for the pin.
        return map.getMarkers().stream().filter(m -> m.getIcon().getResourceId() == icon).findFirst().orElse(null);
    }

    private static void menu(Activity main, int item) {
        // The item must be visible in the toolbar menu, so a hidden action fails here instead of
        // being clicked anyway.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(item).isVisible());
        shadowOf(main).clickMenuItem(item);
    }

    private static void route(Activity main, int message) {
        main.findViewById(R.id.navigationButton).performClick();
        idleUntil("dialog " + main.getString(message), () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && main.getString(message).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    private static void choose(Activity main, String... taps) {
        // The picker is whatever activity the last click started.
        Activity select = follow();
        ArrayList<View> found = new ArrayList<>();
        for (String text : taps) {
            found.clear();
            // Lays the picker out on every poll so list rows bind, then collects all views whose
            // text contains the string.
            idleUntil(text, () -> {
                layout(select);
                select.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
            View view = found.get(0);
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
        }
        // The last tap must have finished the picker.
        assertTrue(select.isFinishing());
        // Hands the picker's result code and data back to Main as the result of the picker's own
        // intent.
        shadowOf(main).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}
