/*
 * Lists services from a view model, shows loading and empty or error states, and opens a service's
 * details with shared-element transitions. An injected factory builds the ServicesViewModel; its
 * services state is observed and each emission is rendered by the empty-state controller, the
 * progress bar and the adapter. Loading starts in setup and runs again when onLoadStarted is
 * called. A click builds the details intent and animates the toolbar, system bars, image and title
 * into it.
 */
package com.brivirio.and.ui.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.listing.ServiceAdapter;
import app.listing.ServiceInfoListItem;
import app.services.ServicesViewModel;
import app.util.ViewExtensions;
import app.util2.Analytics;
import app.util2.EmptyStateController;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.services.details.ServiceDetailsActivity;
import com.brivirio.and.views.BaseImageView;
import com.brivirio.and.views.ManuProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class ServicesActivity extends BaseActivity implements ServiceAdapter.ServiceClickListener {

    /**
     * Launch helper used to open this screen without expecting a result.
     */
    public static final Companion Companion = new Companion();

    /**
     * Must be injected before onCreate calls setupViews, because the view model is first built
     * there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ServicesViewModel viewModel;
    private ServiceAdapter adapter;

    /**
     * ViewModelProvider scoped to this activity returns the same ServicesViewModel across
     * configuration changes; the field only saves repeated lookups.
     */
    private synchronized ServicesViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, getViewModelFactory()).get(ServicesViewModel.class);
        }
        return viewModel;
    }

    private synchronized ServiceAdapter getAdapter() {
        if (adapter == null) {
            // Starts empty and uses this activity as the click listener; items come only from
            // submitItems in renderServicesState.
            adapter = new ServiceAdapter(new ArrayList<>(), this);
        }
        return adapter;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached when the view model is requested before injection has set the factory.
        throw new IllegalStateException("lateinit property viewModelFactory has not been initialized");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        ViewStub stubEmptyState = (ViewStub) findCachedViewById(ViewIds.stubEmptyState);
        ViewStub stubNoConnection = (ViewStub) findCachedViewById(ViewIds.stubNoConnection);
        ViewStub stubFallbackError = (ViewStub) findCachedViewById(ViewIds.stubFallbackError);
        ViewStub stubEmptySearch = (ViewStub) findCachedViewById(ViewIds.stubEmptySearch);
        ConstraintLayout rootLayout = (ConstraintLayout) findCachedViewById(ViewIds.rootContainer);
        // mask 32: the sixth parameter takes its default value
        setLoadingHelper(new EmptyStateController(stubEmptyState, stubEmptySearch, stubNoConnection,
                stubFallbackError, rootLayout, null));
        String title = getString(R.string.services_toolbar_title);
        // Logs a screen event carrying the localized toolbar title.
        Analytics.instance.logEventWithTitle(this, title, "US\u0141UGI");
        setupViews();
    }

    /**
     * The toolbar's transition name here must match the one read in onServiceClick for its
     * shared-element pair.
     */
    private void setupViews() {
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setTransitionName(getString(R.string.service_toolbar_transition_name));
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setTitle(R.string.services_toolbar_title);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ((RecyclerView) findCachedViewById(ViewIds.recyclerView)).setAdapter(getAdapter());
        // Each emitted state is rendered; observing with this activity as owner ties updates to
        // its lifecycle.
        getViewModel().getServicesState().observe(this, servicesState -> renderServicesState(servicesState));
        getViewModel().loadServices();
    }

    private void renderServicesState(Resource<List<ServiceInfoListItem>> servicesState) {
        EmptyStateController loadingHelper = getLoadingHelper();
        if (loadingHelper != null) {
            // mask 4: the third parameter takes its default value
            loadingHelper.render(servicesState, getAdapter().getCurrentItems(), false);
        }
        if (servicesState != null) {
            ManuProgressBar progressBar = (ManuProgressBar) findCachedViewById(ViewIds.progressBar);
            // The progress bar is visible only while the status is LOADING and hidden for any
            // other status.
            ViewExtensions.setVisibleIf(progressBar, servicesState.getStatus() == ResourceStatus.LOADING);
            List<ServiceInfoListItem> services = servicesState.getData();
            // A state with null data, as an error may have, leaves the listed items untouched
            // instead of clearing them.
            if (services != null) {
                getAdapter().submitItems(services);
            }
        }
    }

    @Override
    public void onServiceClick(ServiceInfoListItem serviceInfo, BaseImageView image, TextView title) {
        Intent intent = ServiceDetailsActivity.Companion.createIntent(this, serviceInfo);
        // Starts from the system-bar pairs and then adds the toolbar, image and title, each paired
        // with its own transition name.
        List<Pair<View, String>> transitions = collectSystemBarElements();
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        Pair<View, String> toolbarPair = Pair.create(toolbar, ((Toolbar) findCachedViewById(ViewIds.toolbar)).getTransitionName());
        transitions.add(toolbarPair);
        Pair<View, String> imagePair = Pair.create(image, image.getTransitionName());
        transitions.add(imagePair);
        Pair<View, String> titlePair = Pair.create(title, title.getTransitionName());
        transitions.add(titlePair);
        // The list is turned into an array because makeSceneTransitionAnimation takes the pairs as
        // varargs.
        @SuppressWarnings("unchecked")
        Pair<View, String>[] pairs = (Pair<View, String>[]) transitions.toArray(new Pair[0]);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onLoadStarted() {
        // Asks the view model to load the services again; the result comes back through the
        // observer set up in setupViews.
        getViewModel().loadServices();
    }

    /**
     * Returns the cached view, or looks it up and caches it if found; ids absent from the layout
     * return null and are not cached.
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

    public static final class Companion {
        private Companion() {}

        public final void launch(Context context) {
            // Starts the screen with a plain startActivity, so no result is returned to the
            // caller.
            context.startActivity(new Intent(context, ServicesActivity.class));
        }
    }
}
