/*
 * Shows shop categories in a RecyclerView and reports the tapped category's id to the host.
 * onAttach requires the host context to implement OnServiceCategorySelectedListener, and
 * onActivityCreated calls setupViews, which attaches the lazy adapter, adds a divider and observes
 * the view model's LiveData. Each emitted Resource shows or hides the progress bar and may hand
 * items to the adapter, whose clicks come back through onCategoryClick. The view model is created
 * lazily with viewFactory, so viewFactory has to be set before setupViews runs. onDestroyView
 * empties the view cache and onDetach drops the listener.
 */
package shop.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment;
import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.listing.CategoryAdapter;
import app.listing.CategoryClickListener;
import app.listing.CategoryListItem;
import app.util.ViewExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brivirio.and.R;
import com.brivirio.and.views.ManuProgressBar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SelectShopCategoryFragment extends BaseFragment implements CategoryClickListener {
    /**
     * Set in onAttach and null again after onDetach; onCategoryClick checks it before use.
     */
    private SelectShopCategoryFragment.OnServiceCategorySelectedListener categoryListener;
    /**
     * Filled on first getCategoryViewModel call through ViewModelInitializer.
     */
    private final kotlin.Lazy categoryViewModelLazy;
    /**
     * Filled on first getAdapter call; the same adapter survives view recreation while the
     * fragment instance lives.
     */
    private final kotlin.Lazy adapterLazy;

    /**
     * Passes a null marker to reach the private Factory constructor; the marker is ignored.
     */
    public static final SelectShopCategoryFragment.Factory FACTORY = new SelectShopCategoryFragment.Factory((kotlin.jvm.internal.DefaultConstructorMarker) null);

    /**
     * Views found by findCachedView are kept here until clearViewCache empties the map, so
     * views from an earlier layout are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Set from outside through SelectShopCategoryFragmentInjector, and it must be set before the view model is
     * first requested.
     */
    public ViewModelProvider.Factory viewFactory;

    /**
     * Does nothing when getContext() returns null, so no adapter or observer is attached in that case.
     */
    private final void setupViews() {
        Context it = this.getContext();
        if (it == null) {
            return;
        } else {
            ((RecyclerView) this.findCachedView(ViewIds.RECYCLER_VIEW)).setAdapter(this.getAdapter());
            ((RecyclerView) this.findCachedView(ViewIds.RECYCLER_VIEW)).addItemDecoration(new DividerItemDecoration(it, DividerItemDecoration.VERTICAL));
            // First call creates the view model, which needs viewFactory, and the first
            // getCategoryListData call triggers loadCategories.
            LiveData categoryListData = this.getCategoryViewModel().getCategoryListData();
            LifecycleOwner owner = this.getViewLifecycleOwner();
            // Shows or hides the progress bar by the resource status and hands loaded items to the adapter.
            final class ResourceObserver extends Lambda implements Function1 {
                ResourceObserver() {
                    super(1);
                }

                public final void onResource(Resource<List<CategoryListItem>> resource) {
                    ResourceStatus status;
                    if (resource != null) {
                        status = resource.getStatus();
                    } else {
                        status = null;
                    }
                    // A null resource or a null status leaves the bar and the list as they are.
                    if (status == null) {
                        return;
                    }
                    // SUCCESS and LOADING both submit data when present, differing only in the
                    // bar; ERROR hides the bar and leaves the list unchanged.
                    switch (status) {
                        case SUCCESS: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            // Throws NullPointerException if the progress bar isn't in the current
                            // view.
                            Intrinsics.checkNotNullExpressionValue(bar, "progress_bar");
                            ViewExtensions.setGone(bar);
                            List<CategoryListItem> items = resource.getData();
                            // Null data is skipped, so the adapter keeps the items it already
                            // shows.
                            if (items != null) {
                                SelectShopCategoryFragment.obtainAdapter(SelectShopCategoryFragment.this).submitItems(items);
                            }
                            break;
                        }
                        case LOADING: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            Intrinsics.checkNotNullExpressionValue(bar, "progress_bar");
                            ViewExtensions.setVisible(bar);
                            List<CategoryListItem> items = resource.getData();
                            // Data carried by a LOADING resource is shown while the bar stays
                            // visible.
                            if (items != null) {
                                SelectShopCategoryFragment.obtainAdapter(SelectShopCategoryFragment.this).submitItems(items);
                            }
                            break;
                        }
                        case ERROR: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            Intrinsics.checkNotNullExpressionValue(bar, "progress_bar");
                            ViewExtensions.setGone(bar);
                            break;
                        }
                        // Any other status changes nothing.
                        default:
                            break;
                    }
                }

                /**
                 * Bridge for Function1; the result is always Unit.INSTANCE, whatever the input.
                 */
                @Override
                public Object invoke(Object o) {
                    onResource((Resource<List<CategoryListItem>>) o);
                    return kotlin.Unit.INSTANCE;
                }
            }
            Function1 callback = new ResourceObserver();
            // Observed with getViewLifecycleOwner() as owner, so delivery follows that owner's lifecycle.
            categoryListData.observe(owner, o -> invokeCallback(callback, o));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setupViews();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Hosts that don't implement the listener fail at attach time instead of later at the
        // first click.
        if (context instanceof SelectShopCategoryFragment.OnServiceCategorySelectedListener) {
            this.categoryListener = (SelectShopCategoryFragment.OnServiceCategorySelectedListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnSelectServiceCategoryListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_select_shop_category, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clicks after detach then reach no host.
        this.categoryListener = (SelectShopCategoryFragment.OnServiceCategorySelectedListener) null;
    }

    @Override
    public void onCategoryClick(CategoryListItem categoryListItem) {
        Intrinsics.checkNotNullParameter(categoryListItem, "categoryListItem");
        SelectShopCategoryFragment.OnServiceCategorySelectedListener listener = this.categoryListener;
        if (listener != null) {
            // Only the item's id goes to the host, not the item.
            listener.onServiceCategorySelected(categoryListItem.getId());
        }

    }

    private final CategoryAdapter getAdapter() {
        return (CategoryAdapter) this.adapterLazy.getValue();
    }

    private final CategoryListViewModel getCategoryViewModel() {
        return (CategoryListViewModel) this.categoryViewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here means the next view's lookups start fresh.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * A lookup that finds nothing is not cached, so a later call tries again; returns null while
     * getView() returns null.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                }
            } else {
                view = null;
            }
        }

        return view;
    }

    public final ViewModelProvider.Factory getViewFactory() {
        ViewModelProvider.Factory factory = this.viewFactory;
        // throwUninitializedPropertyAccessException always throws, so the return is only reached
        // with a non-null factory.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFactory");
        }

        return factory;
    }

    private static final void invokeCallback(Function1 callback, Object value) {
        // Throws if callback is null; otherwise the value goes to it unchanged, null included.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Static accessor used by ResourceObserver to reach the private getAdapter.
     */
    public static final CategoryAdapter obtainAdapter(SelectShopCategoryFragment fragment) {
        return fragment.getAdapter();
    }

    /**
     * Implemented by the host context checked in onAttach.
     */
    public interface OnServiceCategorySelectedListener {
        void onServiceCategorySelected(int categoryId);
    }

    /**
     * Builds fragments; FACTORY above is the instance the rest of the code can reach.
     */
    public static final class Factory {
        /**
         * Every fragment made here gets an empty Bundle passed to setArguments.
         */
        public final SelectShopCategoryFragment create() {
            SelectShopCategoryFragment fragment = new SelectShopCategoryFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public SelectShopCategoryFragment() {
        super();
        final class ViewModelInitializer extends Lambda<CategoryListViewModel> implements kotlin.jvm.functions.Function0<CategoryListViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final CategoryListViewModel invoke() {
                SelectShopCategoryFragment fragment = SelectShopCategoryFragment.this;
                // ViewModelProvider returns the view model already held by this fragment's store,
                // or builds one with viewFactory.
                return new ViewModelProvider(fragment, fragment.getViewFactory()).get(CategoryListViewModel.class);
            }
        }
        // Until first use no view model exists, so constructing the fragment does not need
        // viewFactory.
        this.categoryViewModelLazy = kotlin.LazyKt.lazy(new ViewModelInitializer());
        final class AdapterInitializer extends Lambda<CategoryAdapter> implements kotlin.jvm.functions.Function0<CategoryAdapter> {
            AdapterInitializer() {
                super(0);
            }

            @Override
            public final CategoryAdapter invoke() {
                // Starts with the list from emptyList(); items arrive later through setItems.
                return new CategoryAdapter(kotlin.collections.CollectionsKt.emptyList(), SelectShopCategoryFragment.this);
            }
        }
        this.adapterLazy = kotlin.LazyKt.lazy(new AdapterInitializer());
    }
}
