/*
 * Shows promotions filtered by the favourite-only argument, with search, a filter spinner and
 * empty, error and offline views. onViewCreated builds the EmptyStateController first;
 * onActivityCreated then sets the adapter and observes two view-model streams. One is the
 * repository-backed promotions resource and the other is the search results, and both fill the
 * same adapter. SearchView text reaches the view model only while a network connection exists.
 * Views are looked up by id once and kept in viewCache until onDestroyView; tapping a promotion
 * opens its details with a shared-element transition.
 */
package app.ui.promotions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.BundleKt;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment;

import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.promotions.PromotionsActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;
import com.brivirio.and.views.BaseImageView;
import com.brivirio.and.views.EmptyStateView;
import com.brivirio.and.views.ManuProgressBar;

import app.core.ViewIds;

import app.data.Resource;
import app.data.ResourceStatus;

import app.util2.EmptyStateController;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.listing.PromotionAdapter;
import app.listing.PromotionItem;

import app.util.ContextExtensions;
import app.util.FragmentExtensions;
import app.util.ViewExtensions;

public final class PromotionsFragment extends BaseFragment implements PromotionAdapter.PromotionClickListener, SearchView.OnQueryTextListener, EmptyStateView.Listener {
    public static final Companion Companion = new Companion(null);
    /**
     * Must be set through PromotionsFragmentInjector before the view model is first used;
     * getViewModelFactory throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Views found by getOrFindView, keyed by id; they belong to the current view hierarchy only,
     * which is why onDestroyView clears the map.
     */
    public Map<Integer, View> viewCache;
    /**
     * Built on the first getViewModel call, so injection must already have happened by then.
     */
    private final Lazy viewModelLazy;
    private final Lazy adapterLazy;

    public PromotionsFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this, getViewModelFactory()).get(PromotionsViewModel.class));
        // Starts empty; the observers fill it through submitItems, and clicks come back to this
        // fragment.
        adapterLazy = LazyKt.lazy(() -> new PromotionAdapter(kotlin.collections.CollectionsKt.emptyList(), this));
    }

    /**
     * Returns true only when a search was started; offline it does nothing and returns false,
     * leaving the event to the SearchView itself.
     */
    private final boolean handleQuery(String query) {
        boolean handled;
        if (ContextExtensions.isNetworkConnected(getContext())) {
            getViewModel().search(query);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private final void observePromotions() {
        Bundle arguments = getArguments();
        // The flag must be set before refresh posts the trigger, because the fetch reads
        // favouriteOnly when the trigger fires.
        getViewModel().setFavouriteOnly(arguments != null && arguments.getBoolean("isFavouriteOnlyKey", false));
        ((RecyclerView) getOrFindView(ViewIds.recycler_view)).setAdapter(getAdapter());
        LiveData<Resource<List<PromotionItem>>> promotions = getViewModel().getPromotions();
        LifecycleOwner owner = getViewLifecycleOwner();
        promotions.observe(owner, resource -> {
            EmptyStateController controller = getEmptyStateController();
            if (controller != null) {
                // The third argument is false here and true in the search-results observer below.
                controller.render(resource, getAdapter().getCurrentItems(), false);
            }
            List<PromotionItem> list;
            // A null resource or null data falls back to an empty list; a null resource also gives
            // a null status, which returns before the progress bar is touched.
            if (resource == null || (list = resource.getData()) == null) {
                list = kotlin.collections.CollectionsKt.emptyList();
            }
            ResourceStatus status = resource != null ? resource.getStatus() : null;
            if (status == null) {
                return;
            }
            switch (status) {
                case LOADING: {
                    ManuProgressBar progressBar = (ManuProgressBar) getOrFindView(ViewIds.progress_bar);
                    // Loading still submits whatever data the resource carries, so items can show
                    // while the spinner is visible.
                    ViewExtensions.setVisible(progressBar);
                    // search results are shown instead while a query is active
                    if (getViewModel().getQuery().length() == 0) {
                        getAdapter().submitItems(list);
                    }
                    break;
                }
                case ERROR: {
                    ManuProgressBar progressBar = (ManuProgressBar) getOrFindView(ViewIds.progress_bar);
                    // Only the spinner is hidden; the adapter keeps the items it already had.
                    ViewExtensions.setGone(progressBar);
                    break;
                }
                case SUCCESS: {
                    ManuProgressBar progressBar = (ManuProgressBar) getOrFindView(ViewIds.progress_bar);
                    ViewExtensions.setGone(progressBar);
                    // Same check as in LOADING: while a query is active, the search observer owns
                    // the list.
                    if (getViewModel().getQuery().length() == 0) {
                        getAdapter().submitItems(list);
                    }
                    break;
                }
                default:
                    break;
            }
        });
        LiveData<List<PromotionItem>> results = getViewModel().getPromotionsResult();
        LifecycleOwner resultsOwner = getViewLifecycleOwner();
        results.observe(resultsOwner, list -> {
            // Search results are wrapped as a successful Resource so the same EmptyStateController
            // can render them.
            Resource<List<PromotionItem>> resource = Resource.Companion.success(list);
            EmptyStateController controller = getEmptyStateController();
            if (controller != null) {
                controller.render(resource, getAdapter().getCurrentItems(), true);
            }
            // A null result list is shown as an empty list.
            getAdapter().submitItems(list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
        });
        // Both observers are attached before the first trigger is posted; postValue delivers later
        // on the main thread, which starts the first fetch.
        getViewModel().refresh();
        ((ConstraintLayout) getOrFindView(ViewIds.filter_container)).setOnClickListener(view -> openFilterSpinner());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onViewCreated has already run, so the EmptyStateController used by the observers exists.
        super.onActivityCreated(savedInstanceState);
        observePromotions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.brivirio.and.R.layout.fragment_promotions, container, false);
    }

    @Override
    public void onActionClick() {
        // Opens PromotionsActivity; does nothing when the fragment has no context because it is
        // not attached.
        Context context = getContext();
        if (context != null) {
            PromotionsActivity.Companion.start(context);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Favourite-only screens get their own empty stub, read with the same argument key as in
        // observePromotions; the other stubs are shared.
        ViewStub emptyStub = arguments != null && arguments.getBoolean("isFavouriteOnlyKey", false)
                ? (ViewStub) getOrFindView(ViewIds.favourites_empty_stub) : (ViewStub) getOrFindView(ViewIds.empty_stub);
        setEmptyStateController(new EmptyStateController(emptyStub, (ViewStub) getOrFindView(ViewIds.no_results_stub),
                (ViewStub) getOrFindView(ViewIds.no_connection_stub), (ViewStub) getOrFindView(ViewIds.error_stub), (ViewGroup) view, this));
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return handleQuery(newText);
    }

    public final String currentQuery() {
        // Returns an empty string before injection, which avoids the exception from
        // getViewModelFactory.
        return viewModelFactory == null ? "" : getViewModel().getQuery();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return handleQuery(query);
    }

    @Override
    public void onPromotionClick(PromotionItem item, BaseImageView image) {
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity == null) {
            return;
        }
        List sharedElements = baseActivity.collectSystemBarElements();
        // The tapped image joins the system-bar elements only when getOrientation returns 1;
        // otherwise the transition uses the system-bar elements alone.
        if (FragmentExtensions.getOrientation(this) == 1) {
            Pair pair = Pair.create(image, image.getTransitionName());
            sharedElements.add(pair);
        }
        // toArray with a zero-length array allocates a Pair array of the right size; copyOf then
        // passes it as the varargs of makeSceneTransitionAnimation.
        Pair[] pairs = (Pair[]) sharedElements.toArray(new Pair[0]);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(baseActivity, Arrays.copyOf(pairs, pairs.length));
        startActivity(PromotionDetailsActivity.Companion.createIntent(baseActivity, item.getId(), item.getTitle(), item.getPhoto(), false),
                options.toBundle());
    }

    private final PromotionAdapter getAdapter() {
        return (PromotionAdapter) adapterLazy.getValue();
    }

    private final PromotionsViewModel getViewModel() {
        return (PromotionsViewModel) viewModelLazy.getValue();
    }

    /**
     * The filter container forwards its clicks here, so tapping anywhere on the row opens the
     * spinner's dropdown.
     */
    private final void openFilterSpinner() {
        ((Spinner) getOrFindView(ViewIds.filter_spinner)).performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them stops lookups returning
        // old views once the view is created again.
        clearViewCache();
    }

    public void onRetryClick() {
        // Posts a new trigger, so the repository fetch runs again.
        getViewModel().refresh();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view if there is one, otherwise looks it up under the root view and
     * caches it only when found. It returns null before the view exists or when the id is absent.
     */
    public View getOrFindView(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        // throwUninitializedPropertyAccessException always throws, so the return below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public static final class Companion {
        /**
         * Stores the flag under isFavouriteOnlyKey, the key that onViewCreated and
         * observePromotions read; when it is missing, both read false.
         */
        public final PromotionsFragment newInstance(boolean isFavouriteOnly) {
            PromotionsFragment fragment = new PromotionsFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("isFavouriteOnlyKey", isFavouriteOnly)));
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored.
            this();
        }
    }
}
