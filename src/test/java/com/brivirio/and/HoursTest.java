/*
 * Checks the opening-hours tab of MainActivity. It covers the tab's three pages, saving Main's
 * state while the tab's view is gone, and the holiday page disappearing once the stored holiday
 * entry is no longer active. hoursTab opens the tab and waits for its fragment. page switches the
 * pager and reads the list of the child fragment shown there. The last test writes to the app's
 * database on a separate thread and then waits for the tab layout to react.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import app.entity.HolidayHourEntity;
import com.brivirio.and.database.AppDatabase;
import com.brivirio.and.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;

public class HoursTest extends HostTest {
    /**
     * Selects the page without animation and lays the activity out so the pager attaches that
     * page's fragment. The fragment is then found by the FragmentPagerAdapter tag built from the
     * pager id and the position.
     */
    private static List<String> page(MainActivity main, Fragment hours, int position, int count) {
        ViewPager pager = hours.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        layout(main);
        Fragment content = hours.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        RecyclerView list = content.getView().findViewById(R.id.recyclerView);
        return visibleTexts(list(main, list, count));
    }

    private static Fragment hoursTab(MainActivity main) {
        main.findViewById(R.id.main_open_hour_option).performClick();
        // The fragment is added asynchronously after the click, so the lookup is repeated until it
        // succeeds, and the same lookup supplies the return value.
        idleUntil("hours tab", () -> main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment");
    }

    // job 15: Opening hours tab shows week/Saturday/Sunday hours, closed days with dates, and the active holiday hours
    @Test
    public void openingHoursTabsShowHoursClosedDaysAndHolidayHours() {
        MainActivity main = (MainActivity) launch();
        Fragment hours = hoursTab(main);
        TabLayout tabs = hours.getView().findViewById(R.id.tabLayout);
        // The third tab exists only once holiday data has loaded, so the tab count is waited on
        // before any page is read.
        idleUntil("holiday tab", () -> tabs.getTabCount() == 3);
        assertEquals(main.getString(R.string.open_hour_holy_days), tabs.getTabAt(2).getText().toString());
        // Each of the three rows gives a name followed by three hour ranges, in view order.
        assertEquals(List.of("Shops", "10:00-21:00", "10:00-21:00", "10:00-20:00", "Restaurants", "09:00-22:00", "09:00-22:00", "10:00-21:00", "Cinema", "11:00-24:00", "10:00-24:00", "10:00-23:00"), page(main, hours, 0, 3));
        assertEquals(List.of("Christmas Day", "2026-12-25", "New Year's Day", "2027-01-01", "Epiphany", "2027-01-06"), page(main, hours, 1, 3));
        // The holiday page has a single row: a name, two hour ranges and a closed marker.
        assertEquals(List.of("Christmas Eve", "10:00-14:00", "10:00-14:00", "closed"), page(main, hours, 2, 1));
    }

    // job 15: the hours tab, detached with its view gone, lets Main save its state
    @Test
    public void hoursTabWithoutItsViewLetsMainSaveState() {
        MainActivity main = (MainActivity) launch();
        Fragment hours = hoursTab(main);
        // commitNow detaches the fragment synchronously, so its view is already destroyed when the
        // state is saved.
        main.getSupportFragmentManager().beginTransaction().detach(hours).commitNow();
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        // A non-empty bundle shows that saving completed and wrote state; an exception from the
        // detached fragment would have failed the test on the previous line.
        assertFalse(state.isEmpty());
    }

    // rule: once no holiday-hours entry is active ("Y"), the third tab goes away
    @Test
    public void holidayTabAbsentWithoutActiveHolidayHours() throws Exception {
        MainActivity main = (MainActivity) launch();
        TabLayout tabs = hoursTab(main).getView().findViewById(R.id.tabLayout);
        idleUntil("holiday tab", () -> tabs.getTabCount() == 3);
        // The write runs on a separate thread and join waits for it, so only the UI's reaction is
        // left to poll.
        Thread writer = new Thread(() -> AppDatabase.getInstance().scheduleDao().upsertBanners(List.of(
                new HolidayHourEntity(1, "Christmas Eve", "10:00-14:00", "10:00-14:00", "closed", 1, "y"))));
        writer.start();
        writer.join();
        idleUntil("two tabs", () -> tabs.getTabCount() == 2);
    }
}
