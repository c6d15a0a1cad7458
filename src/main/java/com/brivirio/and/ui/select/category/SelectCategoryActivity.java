/*
 * Lets the user pick either a shop category or a service from two tabbed pages, and hands the
 * choice back to the launching activity as a result. A two-page adapter backs the view pager, and
 * the tab layout is linked to that pager. The selected tab index is saved with the instance state
 * and restored on re-creation. Whichever fragment reports a selection ends the activity with
 * RESULT_OK and an intent carrying either the category id or the service's map positions.
 */
package com.brivirio.and.ui.select.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.ViewIds;
import app.entity.ServicePointEntity;
import app.model.ServiceDetails;
import kotlin.collections.CollectionsKt;

import com.google.android.material.tabs.TabLayout;
import com.brivirio.and.R;
import com.brivirio.and.models.map.ServiceMapPoint;
import com.brivirio.and.models.map.ServiceMapPositions;
import com.brivirio.and.models.map.ServiceMapShop;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import service.category.ServiceCategoryFragment;
import shop.category.SelectShopCategoryFragment;

public final class SelectCategoryActivity extends BaseActivity
        implements SelectShopCategoryFragment.OnServiceCategorySelectedListener,
        ServiceCategoryFragment.OnServiceCategorySelectedListener {

    /**
     * Holds the launch helper, so Java callers reach it as a static field and the static start
     * method below can delegate to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Caches views by id so repeated lookups in setup and state saving skip findViewById; it is
     * filled only by findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private PagerAdapter pagerAdapter;

    /**
     * Builds the adapter once, on first call, and returns that same instance afterwards, so the
     * pager keeps one adapter for the life of this activity.
     */
    private synchronized PagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new PagerAdapter(this, getSupportFragmentManager());
        }
        return pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        // A fresh start opens the first page (index 0); after re-creation the tab saved in
        // onSaveInstanceState is reopened.
        setupViewPager(savedInstanceState != null ? savedInstanceState.getInt("currentFragmentKey", 0) : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TabLayout reports -1 when no tab is selected, and that value is stored as is;
        // setupViewPager then skips it.
        outState.putInt("currentFragmentKey", ((TabLayout) findCachedViewById(ViewIds.tabLayout)).getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    private void setupViewPager(int currentFragmentIdx) {
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setTitle(R.string.category_item_title);
        // The title is set on the toolbar before it becomes the action bar.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ((ViewPager) findCachedViewById(ViewIds.viewPager)).setAdapter(getPagerAdapter());
        ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager));
        // With a restored -1 nothing is forced, so the pager stays on its default page; any other
        // index, such as 1, jumps straight to the services page without animation.
        if (currentFragmentIdx != -1) {
            ((ViewPager) findCachedViewById(ViewIds.viewPager)).setCurrentItem(currentFragmentIdx, false);
        }
    }

    @Override
    public void onServiceCategorySelected(int serviceCategory) {
        Intent intent = new Intent();
        // The chosen category id goes back under this key, so the launching activity must read the
        // same key.
        intent.putExtra("selectedShopCategoryIdKey", serviceCategory);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onServiceSelected(ServiceDetails serviceDetails) {
        Intent intent = new Intent();
        Iterable<ServicePointEntity> points = serviceDetails.getPoints();
        // Sizes the list from the points' own size when they form a Collection, and falls back to
        // 10 otherwise.
        ArrayList<ServiceMapPoint> servicePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (ServicePointEntity servicePoint : points) {
            servicePoints.add(new ServiceMapPoint(servicePoint));
        }
        List<ServiceMapShop> shops = serviceDetails.getShops();
        // Each point entity has been converted to a ServiceMapPoint and is now packed with the
        // shop list into a single extra under this key.
        intent.putExtra("selectedServiceCategoryKey", new ServiceMapPositions(servicePoints, shops));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the cached view when one exists, and otherwise looks it up and caches it only if
     * found; an id that is missing from the layout returns null and is looked up again on every
     * call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Supplies exactly two pages: position 0 is the shop-category page and every other position is
     * the service page, with titles following the same split.
     */
    private static final class PagerAdapter extends FragmentPagerAdapter {
        private final Context context;

        public PagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            // Keeps the activity passed in, used only to resolve the tab title strings.
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment for a position isn't already
            // held by the fragment manager, so a new fragment is created at most once per page
            // there.
            return position == 0
                    ? SelectShopCategoryFragment.FACTORY.create()
                    : ServiceCategoryFragment.FACTORY.create();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0
                    ? context.getString(R.string.select_category_shops)
                    : context.getString(R.string.select_category_services);
        }
    }

    /** Static form of Companion.launch for Kotlin callers (as @JvmStatic gives). */
    public static void start(AppCompatActivity activity) {
        Companion.launch(activity);
    }

    public static final class Companion {
        private Companion() {}

        public final void launch(AppCompatActivity activity) {
            // Starting for a result with MainActivity.REQUEST_CODE_CATEGORY delivers the extras
            // set in the selection callbacks to the caller's onActivityResult under that code.
            activity.startActivityForResult(new Intent(activity, SelectCategoryActivity.class), MainActivity.REQUEST_CODE_CATEGORY);
        }
    }
}
