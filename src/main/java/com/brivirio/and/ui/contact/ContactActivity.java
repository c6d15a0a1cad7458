/*
 * Shows a list of contact entries. onCreate inflates the layout, builds the empty-state
 * controller, and logs an analytics event with the localized title. Then setupViews attaches the
 * adapter, subscribes to the view model's contact results and requests a refresh. Each resource
 * goes to the loading helper together with the adapter's current items; its status then drives the
 * progress bar and the list. Loading and success both submit any data present, while error only
 * hides the bar. The view model comes lazily from the injected factory, and onLoadStarted issues a
 * further refresh.
 */
package com.brivirio.and.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.views.ManuProgressBar;

import app.util2.Analytics;
import app.util2.EmptyStateController;

import app.contact.ContactViewModel;

import app.core.ViewIds;

import app.data.Resource;
import app.data.ResourceStatus;

import app.util.ViewExtensions;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.listing.ContentAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ContactActivity extends BaseActivity {

    /**
     * Starts empty. The items it currently holds are what the loading helper receives on every
     * update.
     */
    private final ContentAdapter adapter = new ContentAdapter(new ArrayList());
    /**
     * Holds the view model until first use; its initializer runs once, on the first getValue.
     */
    private final Lazy viewModel;
    /**
     * Must be set from outside before the view model is first read, otherwise getViewModelFactory
     * throws.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ContactActivity.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Serves the view from the cache or from findViewById. Only non-null results are cached, so a
     * missing id returns null on every call.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Throws Kotlin's uninitialized-property exception; the return below is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final ContactViewModel getViewModel() {
        return (ContactViewModel) this.viewModel.getValue();
    }

    public ContactActivity() {
        // Creates the view model through the injected factory on first access.
        final class ViewModelInitializer extends Lambda<ContactViewModel> implements Function0<ContactViewModel> {
            @Override
            public final ContactViewModel invoke() {
                ContactActivity activity = ContactActivity.this;
                // The activity is the store owner, so every get within its scope returns the same
                // view model.
                return new ViewModelProvider(activity, activity.getViewModelFactory()).get(ContactViewModel.class);
            }

            ViewModelInitializer() {
                super(0);
            }
        }
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    private final void setupViews() {
        ((Toolbar) getCachedView(ViewIds.toolbar)).setTitle(R.string.contact_toolbar_title);
        setSupportActionBar((Toolbar) getCachedView(ViewIds.toolbar));
        ((RecyclerView) getCachedView(ViewIds.contact_list)).setAdapter(this.adapter);
        getViewModel().getContactResults().observe(this, resource -> onContactsChanged(this, resource));
        // The refresh is issued after the observer is registered; its result reaches
        // onContactsChanged once the activity is started.
        getViewModel().refresh();
    }

    private static final void onContactsChanged(ContactActivity contactActivity, Resource resource) {
        Intrinsics.checkNotNullParameter(contactActivity, "this$0");
        EmptyStateController loadingHelper = contactActivity.getLoadingHelper();
        if (loadingHelper != null) {
            // The helper sees the items shown before this update, because submitItems runs only
            // afterwards.
            loadingHelper.render(resource, contactActivity.adapter.getCurrentItems(), false);
        }
        // A null resource leaves the status null and skips every branch, so the bar and the list
        // keep their current state.
        ResourceStatus resourceStatus = null;
        if (resource != null) {
            resourceStatus = resource.getStatus();
        }
        if (resourceStatus != null) {
            // While loading, the bar is shown, and any data the loading resource already carries
            // is submitted as well.
            if (resourceStatus == ResourceStatus.LOADING) {
                ManuProgressBar manuProgressBar = (ManuProgressBar) contactActivity.getCachedView(ViewIds.progress_bar);
                Intrinsics.checkNotNullExpressionValue(manuProgressBar, "progress_bar");
                ViewExtensions.setVisible(manuProgressBar);
                List list = (List) resource.getData();
                if (list != null) {
                    contactActivity.adapter.submitItems(list);
                }
            } else if (resourceStatus == ResourceStatus.SUCCESS) {
                ManuProgressBar manuProgressBar2 = (ManuProgressBar) contactActivity.getCachedView(ViewIds.progress_bar);
                Intrinsics.checkNotNullExpressionValue(manuProgressBar2, "progress_bar");
                ViewExtensions.setGone(manuProgressBar2);
                List list2 = (List) resource.getData();
                if (list2 != null) {
                    contactActivity.adapter.submitItems(list2);
                }
            } else if (resourceStatus == ResourceStatus.ERROR) {
                ManuProgressBar manuProgressBar3 = (ManuProgressBar) contactActivity.getCachedView(ViewIds.progress_bar);
                Intrinsics.checkNotNullExpressionValue(manuProgressBar3, "progress_bar");
                ViewExtensions.setGone(manuProgressBar3);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        // The controller must exist before setupViews starts observing, or the first updates would
        // skip the helper.
        setLoadingHelper(new EmptyStateController((ViewStub) getCachedView(ViewIds.contact_state_stub), (ViewStub) getCachedView(ViewIds.contact_state_stub), (ViewStub) getCachedView(ViewIds.no_connection_stub), (ViewStub) getCachedView(ViewIds.error_stub), (ConstraintLayout) getCachedView(ViewIds.root), null));
        Analytics instance = Analytics.instance;
        // The localized title is sent to analytics together with the event name.
        String string = getString(R.string.contact_toolbar_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.contact_toolbar_title)");
        instance.logEventWithTitle(this, string, "KONTAKT");
        setupViews();
    }

    /**
     * Requests fresh data each time this hook is invoked, on top of the refresh issued in
     * setupViews.
     */
    @Override
    public void onLoadStarted() {
        getViewModel().refresh();
    }
}
