/*
 * Shows one event's details. The launcher packs an event id, title and image URL into an intent;
 * onCreate logs an analytics event, and initViews shows the title and image from those extras at
 * once, then asks the view model to load the event by id. The view model's live data drives
 * onStateChanged, which toggles the progress bar and rebinds views through bindEvent whenever data
 * arrives. Sharing runs through shareEvent, which opens a chooser with request code 5, and through
 * onActivityResult, which hides the progress bar again.
 */
package com.brivirio.and.ui.events.details;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.model.ShopInfo;
import app.util.ContextExtensions;
import app.util.StringExtensions;
import app.util.ViewExtensions;
import app.util2.Analytics;
import app.util2.ShareHelper;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.views.BaseImageView;
import com.brivirio.and.views.ManuProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;

import viewmodel.EventDetailsViewModel;

public final class EventDetailsActivity extends BaseActivity {

    /**
     * Single shared instance through which callers build the start intent; its constructor is
     * private, so no other instance can be made.
     */
    public static final EventDetailsActivity.EventDetailsLauncher LAUNCHER = new EventDetailsActivity.EventDetailsLauncher();

    /**
     * Intent extra keys. The event id is read back with -1 as the missing value, while a missing
     * title or image URL is replaced by an empty string.
     */
    private static final String EVENT_ID_KEY = "eventIdKey";
    private static final String TITLE_ID_KEY = "TITLE_ID_KEY";
    private static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";

    /**
     * Must be assigned before the view model is first requested. The lazy initializer reads it
     * through getViewModelFactory, which throws UninitializedPropertyAccessException while it is
     * still null, and initViews requests the view model during onCreate.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds views already found by id, so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache;
    /**
     * Built on the first getValue call by the initializer set up in the constructor, so the view
     * model does not exist until the activity first asks for it.
     */
    private final Lazy viewModel;

    /**
     * Returns -1 when the intent carries no event id. shareEvent treats -1 as an error, while
     * loadEvent and the transition name receive it unchanged.
     */
    private int getEventId() {
        return getIntent().getIntExtra(EVENT_ID_KEY, -1);
    }

    private EventDetailsViewModel getViewModel() {
        return (EventDetailsViewModel) viewModel.getValue();
    }

    public static final String getEventIdKey() {
        return EVENT_ID_KEY;
    }

    public static final String getTitleIdKey() {
        return TITLE_ID_KEY;
    }

    public static final String getImageUrlKey() {
        return IMAGE_URL_KEY;
    }

    /**
     * Fills the address (rendered as HTML through toSpannedHtml), the title and the photo from the
     * loaded ShopInfo. It can run several times, once for each loading or success emission that
     * carries data, and each run overwrites what initViews set from the intent.
     */
    private final void bindEvent(ShopInfo shopInfo) {
        ((TextView) findCachedView(ViewIds.event_address)).setText(StringExtensions.toSpannedHtml(shopInfo.getAddress()));
        ((TextView) findCachedView(ViewIds.event_title)).setText(shopInfo.getTitle());

        BaseImageView photoView = (BaseImageView) findCachedView(ViewIds.event_photo);

        BaseImageView.loadImageWithDefaults(photoView, shopInfo.getPhone(), 0, 0, 6, null);

        // The share button is hidden when isOpen is true and shown otherwise. The click listener
        // is set again on every bind, replacing the previous one.
        if (shopInfo.isOpen()) {

            FrameLayout shareLayout = (FrameLayout) findCachedView(ViewIds.share_layout);
            ViewExtensions.setGone(shareLayout);

        } else {

            int shareLayoutId = ViewIds.share_layout;
            FrameLayout shareLayout = (FrameLayout) findCachedView(shareLayoutId);
            ViewExtensions.setVisible(shareLayout);

            ((FrameLayout) findCachedView(shareLayoutId)).setOnClickListener(view -> onShareClicked(EventDetailsActivity.this, view));
        }
    }

    private static final void onShareClicked(EventDetailsActivity activity, View v) {
        activity.shareEvent();
    }

    /**
     * Needs a non-empty title on screen and a real event id. The title can come from the intent or
     * from a bind, so an event opened without a title extra cannot be shared until its data
     * arrives.
     */
    private final void shareEvent() {
        boolean titleEmpty = ((TextView) this.findCachedView(ViewIds.event_title)).getText().toString().length() == 0;

        if (titleEmpty || this.getEventId() == -1) {
            Toast errorToast = Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT);
            errorToast.show();
            return;
        }

        int progressBarId = ViewIds.progress_bar;
        ManuProgressBar loadingBar = (ManuProgressBar) findCachedView(progressBarId);
        // The progress bar stays visible while the chooser is open and is hidden in
        // onActivityResult when request code 5 returns; on the no-handler path below it is hidden
        // at once.
        ViewExtensions.setVisible(loadingBar);

        ShareHelper shareHelper = ShareHelper.instance;
        Intent shareIntent = shareHelper.createEventShareIntent(this, getEventId());
        // When no installed activity can handle the share intent, the chooser is not started; the
        // code hides the progress bar and shows the error toast instead.
        boolean canResolve = shareHelper.canResolveIntent(shareIntent, this);
        if (canResolve) {
            startActivityForResult(Intent.createChooser(shareIntent,
                    getString(R.string.share_intent_chooser)
            ), 5);
            return;
        }
        ManuProgressBar progressBar = (ManuProgressBar) this.findCachedView(progressBarId);
        ViewExtensions.setGone(progressBar);

        Toast shareErrorToast = Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT);
        shareErrorToast.show();
    }

    /**
     * Prepares the toolbar and shows the title and image passed in the intent before any data
     * loads, then subscribes to the view model and starts the load.
     */
    private final void initViews() {
        makeStatusBarTransparent();
        // enableLightStatusBar is only called on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            enableLightStatusBar();
        }
        Intent intent = this.getIntent();

        CollapsingToolbarLayout toolbar_layout;
        int toolbarLayoutId = ViewIds.toolbar_layout;
        toolbar_layout = (CollapsingToolbarLayout) findCachedView(toolbarLayoutId);
        // With a transparent expanded title, the toolbar title is invisible while the header is
        // expanded and appears in text_color once it collapses.
        toolbar_layout.setExpandedTitleColor(ContextExtensions.getColor(this, android.R.color.transparent));

        toolbar_layout = (CollapsingToolbarLayout) findCachedView(toolbarLayoutId);
        toolbar_layout.setCollapsedTitleTextColor(ContextExtensions.getColor(this, R.color.text_color));

        ((CollapsingToolbarLayout) findCachedView(toolbarLayoutId)).setTitle(getString(R.string.event_details_toolbar_title));

        TextView titleView = (TextView) findCachedView(ViewIds.event_title);
        String extra;
        if ((extra = intent.getStringExtra(TITLE_ID_KEY)) == null) {
            extra = "";
        }

        titleView.setText(extra);
        // The observer uses this activity as its lifecycle owner, so updates are delivered only
        // while the activity is started and stop once it is destroyed.
        getViewModel().getEventLiveData().observe(this,
                resource -> onStateChanged(EventDetailsActivity.this, resource));
        // With no event id extra, this requests id -1.
        getViewModel().loadEvent(getEventId());

        BaseImageView photoView = (BaseImageView) findCachedView(ViewIds.event_photo);
        extra = intent.getStringExtra(IMAGE_URL_KEY);
        if (extra == null) {
            extra = "";
        }
        // The intent's image URL stays on screen until bindEvent loads the event's own image over
        // it.
        BaseImageView.loadImageWithDefaults(photoView, extra, 0, 0, 6, null);

        BaseImageView event_photo = (BaseImageView) findCachedView(ViewIds.event_photo);
        // Formats event_image_transition_name with the event id, so each event's photo gets its
        // own transition name; a missing id gives -1.
        event_photo.setTransitionName(getString(R.string.event_image_transition_name, getEventId()));


        this.runAfterFirstDraw();
    }

    /**
     * A null resource or a null status is ignored. LOADING shows the progress bar, ERROR hides it
     * and shows a toast, and SUCCESS hides it; LOADING and SUCCESS both bind whatever data they
     * carry.
     */
    private static final void onStateChanged(EventDetailsActivity activity,
                                             Resource state) {
        ResourceStatus status = state != null ? state.getStatus() : null;
        if (status != null) {
            switch (status) {
                case LOADING:
                    // already available data is shown while loading continues
                    ManuProgressBar progressBar = (ManuProgressBar) activity.findCachedView(ViewIds.progress_bar);
                    ViewExtensions.setVisible(progressBar);
                    ShopInfo loadingInfo = (ShopInfo) state.getData();
                    if (loadingInfo != null) {
                        activity.bindEvent(loadingInfo);
                    }
                    break;
                case ERROR:
                    progressBar = (ManuProgressBar) activity.findCachedView(ViewIds.progress_bar);
                    ViewExtensions.setGone(progressBar);

                    Toast errorToast = Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT);
                    errorToast.show();
                    break;
                case SUCCESS:
                    progressBar = (ManuProgressBar) activity.findCachedView(ViewIds.progress_bar);
                    ViewExtensions.setGone(progressBar);
                    ShopInfo loadedInfo = (ShopInfo) state.getData();
                    if (loadedInfo != null) {
                        activity.bindEvent(loadedInfo);
                    }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 is the request code of the share chooser
        if (requestCode == 5) {
            ManuProgressBar progressBar = (ManuProgressBar) this.findCachedView(ViewIds.progress_bar);
            ViewExtensions.setGone(progressBar);
        }
    }

    /**
     * The layout is set before initViews because every findCachedView call there needs the content
     * view in place. The analytics event is logged only when a title extra was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_event_details);
        Intent intent = this.getIntent();

        String title = intent.getStringExtra(TITLE_ID_KEY);

        if (title != null) {
            Analytics.instance.logEventWithTitle(this, title, "WYDARZENIA_SZCZEGOLY");
        }

        this.initViews();

    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            throw new UninitializedPropertyAccessException("lateinit property viewModelFactory has not been initialized");
        }

        return factory;
    }

    /**
     * Checks the cache first and falls back to findViewById. Only found views are cached, so an id
     * missing from the layout returns null and is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = viewId;
        View view = cache.get(key);
        if (view == null) {
            View found = EventDetailsActivity.this.findViewById(viewId);
            if (found != null) {
                view = found;
                cache.put(key, found);
            }

        }
        return view;
    }

    public EventDetailsActivity() {
        this.viewCache = new LinkedHashMap<>();
        // The ViewModelProvider is scoped to this activity, so it returns the same view model
        // instance for as long as the activity's view model store lives, including across
        // configuration changes.
        class ViewModelInitializer implements Function0<EventDetailsViewModel> {
            ViewModelInitializer() {
            }

            @Override
            public final EventDetailsViewModel invoke() {
                return (EventDetailsViewModel) new ViewModelProvider(EventDetailsActivity.this, EventDetailsActivity.this.getViewModelFactory()).get(EventDetailsViewModel.class);
            }
        }

        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    public static final class EventDetailsLauncher {
        private EventDetailsLauncher() {
        }

        /**
         * Builds the intent without starting it. A null title or image URL is stored as is, and
         * initViews reads it back as an empty string; a null title also means no analytics event
         * is logged.
         */
        public final Intent createIntent(Context context,
                                         int eventId,
                                         String title,
                                         String imageUrl) {
            Intent ret = new Intent(context, EventDetailsActivity.class);
            ret.putExtra(this.getEventIdKey(), eventId)
                    .putExtra(this.getTitleIdKey(), title)
                    .putExtra(this.getImageUrlKey(), imageUrl);
            return ret;
        }

        /**
         * Delegates to the outer class's static getter, while the other two getters read the
         * constants directly; all three return the keys the activity reads.
         */
        public final String getEventIdKey() {
            return EventDetailsActivity.getEventIdKey();
        }

        public final String getTitleIdKey() {
            return TITLE_ID_KEY;
        }

        public final String getImageUrlKey() {
            return IMAGE_URL_KEY;
        }
    }
}
