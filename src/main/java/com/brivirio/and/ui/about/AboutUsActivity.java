/*
 * Shows the about-us screen. onCreate inflates the layout, builds an empty-state controller from
 * the layout's stubs and root view, logs an analytics event, and then sets up the collapsing
 * toolbar and subscribes to the view model's about-us live data. The view model is created lazily
 * through the injected factory, so the factory must be assigned before setupViews first reads it.
 * Each emitted resource goes to the loading helper first; if it carries content text, that text is
 * rendered as HTML into the content view.
 */
package com.brivirio.and.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import app.about.AboutUsViewModel;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import app.util2.Analytics;
import app.util2.EmptyStateController;

import app.core.ViewIds;

import app.data.Resource;

import app.entity.AboutUsEntity;

import app.util.ContextExtensions;
import app.util.StringExtensions;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AboutUsActivity extends BaseActivity {

    /**
     * Holds the view model until first use; its initializer runs once, on the first getValue.
     */
    private final Lazy viewModel;
    /**
     * Must be assigned from outside before the view model is first read, otherwise
     * getViewModelFactory throws.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Serves the view from the cache and falls back to findViewById. Only non-null results are
     * cached, so an id with no view is looked up again on each call and returns null each time.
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
        // Throws Kotlin's uninitialized-property exception, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final AboutUsViewModel getViewModel() {
        return (AboutUsViewModel) this.viewModel.getValue();
    }

    public AboutUsActivity() {
        // Creates the view model through the injected factory on first access.
        final class ViewModelInitializer extends Lambda<AboutUsViewModel> implements Function0<AboutUsViewModel> {
            @Override
            public final AboutUsViewModel invoke() {
                AboutUsActivity activity = AboutUsActivity.this;
                // Uses this activity as the store owner, so later gets return the same view model
                // for the activity's scope, including across configuration changes.
                return new ViewModelProvider(activity, activity.getViewModelFactory()).get(AboutUsViewModel.class);
            }

            ViewModelInitializer() {
                super(0);
            }
        }
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    private final void setupViews() {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getCachedView(ViewIds.collapsing_toolbar);
        // A transparent expanded title hides the title while the bar is expanded; it becomes
        // visible only when collapsed, in the text colour.
        collapsingToolbarLayout.setExpandedTitleColor(ContextExtensions.getColor(this, android.R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextExtensions.getColor(this, R.color.text_color));
        collapsingToolbarLayout.setTitle(getString(R.string.about_us_toolbar_title));
        setSupportActionBar((Toolbar) getCachedView(ViewIds.toolbar));
        // The observer is tied to this activity's lifecycle, so values arrive only while it is at
        // least started and stop on destroy.
        getViewModel().getAboutUsLiveData().observe(this, resource -> onAboutUsChanged(this, resource));
    }

    private static final void onAboutUsChanged(AboutUsActivity aboutUsActivity, Resource resource) {
        Intrinsics.checkNotNullParameter(aboutUsActivity, "this$0");
        EmptyStateController loadingHelper = aboutUsActivity.getLoadingHelper();
        if (loadingHelper != null) {
            // The helper is updated before any content is touched, so the state views change even
            // for resources that carry no data.
            loadingHelper.renderResource(resource, false);
        }
        // Text is written only when the resource, its entity and the content string are all
        // non-null; otherwise the previous text stays on screen.
        if (resource != null) {
            AboutUsEntity aboutUsEntity = (AboutUsEntity) resource.getData();
            if (aboutUsEntity != null) {
                String content = aboutUsEntity.getContent();
                if (content != null) {
                    ((TextView) aboutUsActivity.getCachedView(ViewIds.about_content)).setText(StringExtensions.toSpannedHtml(content));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        // The controller is set before setupViews registers the observer, so the first delivered
        // resource reaches the helper instead of skipping the render step.
        setLoadingHelper(new EmptyStateController((ViewStub) getCachedView(ViewIds.about_state_stub), (ViewStub) getCachedView(ViewIds.about_state_stub), (ViewStub) getCachedView(ViewIds.no_connection_stub), (ViewStub) getCachedView(ViewIds.error_stub), (CoordinatorLayout) getCachedView(ViewIds.root), null));
        Analytics.instance.logEvent(this, "O_NAS");
        setupViews();
    }
}
