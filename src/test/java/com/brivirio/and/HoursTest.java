package com.brivirio.and;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.entity.HolidayHourEntity;
import com.brivirio.and.database.AppDatabase;
import com.brivirio.and.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;

public class HoursTest extends HostTest {
    private static List<String> page(MainActivity main, Fragment hours, int position, int count) {
        ViewPager pager = hours.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        layout(main);
        Fragment content = hours.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        RecyclerView list = content.getView().findViewById(R.id.recyclerView);
        return visibleTexts(list(main, list, count));
    }

    // job 15: Opening hours tab shows week/Saturday/Sunday hours, closed days with dates, and the active holiday hours
    @Test
    public void openingHoursTabsShowHoursClosedDaysAndHolidayHours() {
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.main_open_hour_option).performClick();
        idleUntil("hours tab", () -> main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment") != null);
        Fragment hours = main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment");
        TabLayout tabs = hours.getView().findViewById(R.id.tabLayout);
        idleUntil("holiday tab", () -> tabs.getTabCount() == 3);
        assertEquals(main.getString(R.string.open_hour_holy_days), tabs.getTabAt(2).getText().toString());
        assertEquals(List.of("Shops", "10:00-21:00", "10:00-21:00", "10:00-20:00", "Restaurants", "09:00-22:00", "09:00-22:00", "10:00-21:00", "Cinema", "11:00-24:00", "10:00-24:00", "10:00-23:00"), page(main, hours, 0, 3));
        assertEquals(List.of("Christmas Day", "2026-12-25", "New Year's Day", "2027-01-01", "Epiphany", "2027-01-06"), page(main, hours, 1, 3));
        assertEquals(List.of("Christmas Eve", "10:00-14:00", "10:00-14:00", "closed"), page(main, hours, 2, 1));
    }

    // rule: once no holiday-hours entry is active ("Y"), the third tab goes away
    @Test
    public void holidayTabAbsentWithoutActiveHolidayHours() throws Exception {
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.main_open_hour_option).performClick();
        idleUntil("hours tab", () -> main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment") != null);
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("OpenHourFragment").getView().findViewById(R.id.tabLayout);
        idleUntil("holiday tab", () -> tabs.getTabCount() == 3);
        Thread writer = new Thread(() -> AppDatabase.getInstance().locationDao().upsertBanners(List.of(
                new HolidayHourEntity(1, "Christmas Eve", "10:00-14:00", "10:00-14:00", "closed", 1, "y"))));
        writer.start();
        writer.join();
        idleUntil("two tabs", () -> tabs.getTabCount() == 2);
    }
}
