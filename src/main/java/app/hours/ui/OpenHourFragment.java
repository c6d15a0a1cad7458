/*
 * Shows opening hours in a tabbed ViewPager whose third tab, for holidays, appears only when the
 * view model reports holiday hours. The view model, pager adapter and tab transition are built
 * lazily on first use, and the view model needs viewModelFactory injected before then.
 * onActivityCreated builds the pager from the tab position that onSaveInstanceState stored, then
 * observes the holiday LiveData. Each successful result shows or hides the holiday tab with an
 * animated layout change. Views are found through an id-keyed cache that onDestroyView empties.
 */
package app.hours.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import app.core.BaseFragment;
import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.hours.HoursFragment;
import timber.log.Timber;

import com.google.android.material.tabs.TabLayout;
import com.brivirio.and.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OpenHourFragment extends BaseFragment {
    public static final Companion Companion;
    /**
     * This field is set by OpenHourFragmentInjector and read only through getViewModelFactory,
     * which throws while it is unset.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Maps view ids to views found under getView(). Entries belong to one view hierarchy and are
     * dropped in onDestroyView, so a recreated view is never served stale views.
     */
    public Map<Integer, View> viewCache;
    private final Lazy viewModel$delegate;
    private final Lazy pagerAdapter$delegate;
    private final Lazy transition$delegate;

    public OpenHourFragment() {
        this.viewCache = new LinkedHashMap<>();
        // Each lazy value is built on its first getValue and then reused for the fragment's
        // lifetime. The pager adapter and view model therefore outlive a single view.
        this.viewModel$delegate = LazyKt.lazy(new ViewModelSupplier());
        this.pagerAdapter$delegate = LazyKt.lazy(new PagerAdapterSupplier());
        this.transition$delegate = LazyKt.lazy(new TransitionSupplier());
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * This must run once the view exists, because findCachedViewById and getViewLifecycleOwner
     * both depend on it. selectedTabPosition is the restored tab, or 0 on a fresh start.
     */
    private final void setupViewPager(int selectedTabPosition) {
        // A selected holiday tab was shown when the state was saved, so it is there to restore.
        if (selectedTabPosition == 2) {
            // This runs before setAdapter so the adapter already counts 3 pages. Otherwise
            // setCurrentItem(2) would be clamped to the last of 2 pages.
            getPagerAdapter().setHolidayVisible(true);
        }
        ((ViewPager) findCachedViewById(ViewIds.viewPager)).setAdapter(getPagerAdapter());
        ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager), true);
        // -1 is what TabLayout.getSelectedTabPosition gives when no tab is selected, and it is
        // saved as is. The pager then stays on its first page.
        if (selectedTabPosition != -1) {
            ((ViewPager) findCachedViewById(ViewIds.viewPager)).setCurrentItem(selectedTabPosition, false);
        }
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed.
        getViewModel().getHolidayHoursLiveData().observe(getViewLifecycleOwner(), (resource) -> observeHolidayHours(this, resource));
    }

    /**
     * A null resource or any status other than SUCCESS leaves the tabs unchanged, so loading and
     * error states keep the last tab set shown.
     */
    private static void observeHolidayHours(OpenHourFragment fragment, Resource resource) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Timber.d("holidayHoursLiveData " + resource);
        ResourceStatus status = resource != null ? resource.getStatus() : null;
        if (status == ResourceStatus.SUCCESS) {
            // The delayed transition is started before the adapter changes, so the resulting
            // tab-strip layout change is animated.
            TransitionManager.beginDelayedTransition((ConstraintLayout) fragment.findCachedViewById(ViewIds.constraintLayout), fragment.getTransition());
            OpenHourFragment.OpenHourPagerAdapter pagerAdapter = fragment.getPagerAdapter();
            // Example: a list of two items gives a 3-tab pager, while an empty or null list gives
            // 2 tabs and removes a holiday tab that was showing.
            List data = (List) resource.getData();
            // The holiday tab is shown only when there are holiday hours
            pagerAdapter.setHolidayVisible(data != null && !data.isEmpty());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without saved state the pager starts at the first tab. The default of 0 also covers a
        // bundle saved while the fragment had no tab layout.
        this.setupViewPager(savedInstanceState != null ? savedInstanceState.getInt("selectedTabPositionKey", 0) : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup parent, Bundle state) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself.
        return inflater.inflate(R.layout.fragment_open_hour, parent, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Same key as read in onActivityCreated. Without a view (e.g. on the back stack) nothing is
        // saved.
        if (findCachedViewById(ViewIds.tabLayout) != null) {
            outState.putInt("selectedTabPositionKey", ((TabLayout) findCachedViewById(ViewIds.tabLayout)).getSelectedTabPosition());
        }
        super.onSaveInstanceState(outState);
    }

    private final Transition getTransition() {
        return (Transition) this.transition$delegate.getValue();
    }

    private final OpenHourViewModel getViewModel() {
        return (OpenHourViewModel) this.viewModel$delegate.getValue();
    }

    private final OpenHourPagerAdapter getPagerAdapter() {
        return (OpenHourPagerAdapter) this.pagerAdapter$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super so it stops holding views of the destroyed hierarchy.
        // The next lookup refills it from the new view.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or finds it under getView() and caches it. A missing root or id
     * returns null and caches nothing, so a later call tries again.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = id;
        View view;
        if ((view = cache.get(key)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            cache = this.viewCache;
            cache.put(key, view);
        }

        return view;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        } else {
            // This throws when the factory was never set, so the following return is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            return null;
        }
    }

    /**
     * Positions 0, 1 and 2 each map to a HoursFragment built with that index. holidayVisible
     * decides whether position 2 is counted.
     */
    private static final class OpenHourPagerAdapter extends FragmentPagerAdapter {
        /**
         * The context is taken from getContext() when the adapter is built. Titles come back null
         * if it was null.
         */
        private final Context context;
        private boolean holidayVisible;

        public OpenHourPagerAdapter(FragmentManager fragmentManager, Context context, boolean holidayVisible) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            this.context = context;
            this.holidayVisible = holidayVisible;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    HoursFragment.HoursFragmentCompanion companion = HoursFragment.companion;
                    fragment = companion.newInstance(1);
                    break;
                case 2:
                    companion = HoursFragment.companion;
                    fragment = companion.newInstance(2);
                    break;
                default:
                    companion = HoursFragment.companion;
                    fragment = companion.newInstance(0);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return holidayVisible ? 3 : 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2, or a null context, give a null title.
            String title = null;
            Context context;
            switch (position) {
                case 0:
                    context = this.context;
                    if (context != null) {
                        title = context.getString(R.string.open_hour_open);
                    }

                    return title;
                case 1:
                    context = this.context;
                    if (context != null) {
                        title = context.getString(R.string.open_hour_close);
                    }

                    return title;
                case 2:
                    context = this.context;
                    if (context != null) {
                        title = context.getString(R.string.open_hour_holy_days);
                    }

                    return title;
                default:
                    return title;
            }
        }

        public final void setHolidayVisible(boolean holidayVisible) {
            // Notifying only on a real change avoids rebuilding the tabs on each repeated SUCCESS
            // with the same outcome.
            if (this.holidayVisible != holidayVisible) {
                this.holidayVisible = holidayVisible;
                this.notifyDataSetChanged();
            }

        }
    }

    /** Static form of Companion.create for Kotlin callers (as @JvmStatic gives). */
    public static OpenHourFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The fragment is built with no arguments. Its state comes from the view model and the
         * saved tab position.
         */
        public final OpenHourFragment create() {
            return new OpenHourFragment();
        }
    }

    private final class TransitionSupplier extends Lambda<AutoTransition> implements Function0<AutoTransition> {

        @Override
        public final AutoTransition invoke() {
            AutoTransition transition = new AutoTransition();
            // The duration is the platform's short animation time, read from resources on first
            // use, so the fragment must be attached by then.
            transition.setDuration(OpenHourFragment.this.getResources().getInteger(android.R.integer.config_shortAnimTime));
            return transition;
        }

        TransitionSupplier() {
            super(0);
        }
    }

    private final class PagerAdapterSupplier extends Lambda<OpenHourFragment.OpenHourPagerAdapter>
            implements Function0<OpenHourFragment.OpenHourPagerAdapter> {

        @Override
        public final OpenHourFragment.OpenHourPagerAdapter invoke() {
            // The child fragment manager is used because the page fragments belong to this
            // fragment, not to its activity.
            final FragmentManager fm = OpenHourFragment.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
            // The adapter starts with the holiday tab hidden, until setupViewPager or the holiday
            // LiveData shows it.
            return new OpenHourFragment.OpenHourPagerAdapter(fm, OpenHourFragment.this.getContext(), false);
        }

        PagerAdapterSupplier() {
            super(0);
        }
    }

    private final class ViewModelSupplier extends Lambda<OpenHourViewModel> implements Function0<OpenHourViewModel> {

        @Override
        public final OpenHourViewModel invoke() {
            // The view model is scoped to this fragment, so it and its LiveData survive
            // configuration changes. getViewModelFactory throws if injection has not run.
            return new ViewModelProvider(OpenHourFragment.this, OpenHourFragment.this
                        .getViewModelFactory()).get(OpenHourViewModel.class);
        }

        ViewModelSupplier() {
            super(0);
        }
    }
}
