package shop.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.listing.CategoryAdapter;
import app.listing.CategoryClickListener;
import app.listing.CategoryListItem;
import app.util.ViewExtensions;

import b9.l_2;

import support.kotlin.i_2;
import support.kotlin.j_2;

import com.brivirio.and.R;
import com.brivirio.and.views.ManuProgressBar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists shop categories and reports the clicked category's id to the host, which must implement
 * OnServiceCategorySelectedListener.
 */
public final class SelectShopCategoryFragment extends BaseFragment implements CategoryClickListener {
    private SelectShopCategoryFragment.OnServiceCategorySelectedListener categoryListener;
    private final p8.g_2 categoryViewModelLazy;
    private final p8.g_2 adapterLazy;

    public static final SelectShopCategoryFragment.Factory FACTORY = new SelectShopCategoryFragment.Factory((c9.g_2) null);

    /**
     * Views found by findCachedView are kept here until clearFragmentViews empties the map, so
     * views from an earlier layout are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Set from outside through ViewFactoryInjector, and it must be set before the view model is
     * first requested.
     */
    public ViewModelProvider.Factory viewFactory;

    /**
     * Does nothing when M() returns null, so no adapter or observer is attached in that case.
     */
    private final void setupViews() {
        Context it = this.M();
        if (it == null) {
            return;
        } else {
            ((RecyclerView) this.findCachedView(ViewIds.RECYCLER_VIEW)).setAdapter(this.getAdapter());
            ((RecyclerView) this.findCachedView(ViewIds.RECYCLER_VIEW)).addItemDecoration(new DividerItemDecoration(it, 1));
            // The view model is only requested here, so this call builds it through getViewFactory
            // and viewFactory must already be set.
            LiveData categoryListData = this.getCategoryViewModel().getCategoryListData();
            LifecycleOwner owner = this.q0();
            // Shows or hides the progress bar by the resource status and hands loaded items to the adapter.
            final class ResourceObserver extends j_2 implements l_2 {
                ResourceObserver() {
                    super(1);
                }

                /**
                 * A null resource or status is ignored. LOADING shows any data it carries while
                 * the bar stays visible; ERROR only hides the bar and keeps the current items.
                 */
                public final void onResource(Resource<List<CategoryListItem>> resource) {
                    ResourceStatus status;
                    if (resource != null) {
                        status = resource.getStatus();
                    } else {
                        status = null;
                    }
                    if (status == null) {
                        return;
                    }
                    switch (status) {
                        case SUCCESS: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            i_2.d(bar, "progress_bar");
                            ViewExtensions.hide(bar);
                            List<CategoryListItem> items = resource.getData();
                            if (items != null) {
                                SelectShopCategoryFragment.obtainAdapter(SelectShopCategoryFragment.this).setItems(items);
                            }
                            break;
                        }
                        case LOADING: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            i_2.d(bar, "progress_bar");
                            ViewExtensions.show(bar);
                            List<CategoryListItem> items = resource.getData();
                            if (items != null) {
                                SelectShopCategoryFragment.obtainAdapter(SelectShopCategoryFragment.this).setItems(items);
                            }
                            break;
                        }
                        case ERROR: {
                            ManuProgressBar bar = (ManuProgressBar) SelectShopCategoryFragment.this.findCachedView(ViewIds.PROGRESS_BAR);
                            i_2.d(bar, "progress_bar");
                            ViewExtensions.hide(bar);
                            break;
                        }
                        default:
                            break;
                    }
                }

                /**
                 * Bridge for l_2; the result is always p8.y_2.a, whatever the input.
                 */
                @Override
                public Object i(Object o) {
                    onResource((Resource<List<CategoryListItem>>) o);
                    return p8.y_2.a;
                }
            }
            l_2 callback = new ResourceObserver();
            // Observed with q0() as owner, so delivery follows that owner's lifecycle.
            categoryListData.observe(owner, o -> invokeCallback(callback, o));
        }
    }

    @Override
    public void G0(Bundle savedInstanceState) {
        super.G0(savedInstanceState);
        this.setupViews();
    }

    /**
     * Throws RuntimeException when the host context does not implement
     * OnServiceCategorySelectedListener.
     */
    @Override
    public void onAttach(Context context) {
        i_2.e(context, "context");
        super.onAttach(context);
        if (context instanceof SelectShopCategoryFragment.OnServiceCategorySelectedListener) {
            this.categoryListener = (SelectShopCategoryFragment.OnServiceCategorySelectedListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnSelectServiceCategoryListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_select_shop_category, container, false);
    }

    @Override
    public void U0() {
        super.U0();
        // Cleared so that later clicks are dropped by the null check in onCategoryClick.
        this.categoryListener = (SelectShopCategoryFragment.OnServiceCategorySelectedListener) null;
    }

    @Override
    public void onCategoryClick(CategoryListItem categoryListItem) {
        i_2.e(categoryListItem, "categoryListItem");
        SelectShopCategoryFragment.OnServiceCategorySelectedListener listener = this.categoryListener;
        // A click that arrives while no listener is held is ignored.
        if (listener != null) {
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
    public void T0() {
        super.T0();
        this.clearFragmentViews();
    }

    @Override
    public void clearFragmentViews() {
        this.viewCache.clear();
    }

    /**
     * A lookup that finds nothing is not cached, so a later call tries again; returns null while
     * p0() returns null.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.p0();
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
        if (factory == null) {
            i_2.p("viewFactory");
        }

        return factory;
    }

    private static final void invokeCallback(l_2 callback, Object value) {
        i_2.e(callback, "$tmp0");
        callback.i(value);
    }

    public static final CategoryAdapter obtainAdapter(SelectShopCategoryFragment fragment) {
        return fragment.getAdapter();
    }

    public interface OnServiceCategorySelectedListener {
        void onServiceCategorySelected(int categoryId);
    }

    public static final class Factory {
        /**
         * Every fragment made here gets an empty Bundle passed to U1.
         */
        public final SelectShopCategoryFragment create() {
            SelectShopCategoryFragment fragment = new SelectShopCategoryFragment();
            fragment.U1(new Bundle());
            return fragment;
        }

        private Factory() {
        }

        /**
         * The argument is unused; FACTORY passes null.
         */
        public Factory(c9.g_2 marker) {
            this();
        }
    }

    public SelectShopCategoryFragment() {
        super();
        final class ViewModelInitializer extends j_2<CategoryListViewModel> implements b9.a_2<CategoryListViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final CategoryListViewModel b() {
                SelectShopCategoryFragment fragment = SelectShopCategoryFragment.this;
                // Uses getViewFactory, so viewFactory must be set before this runs.
                return ViewModelProviders.of(fragment, fragment.getViewFactory()).get(CategoryListViewModel.class);
            }
        }
        this.categoryViewModelLazy = p8.h_2.a(new ViewModelInitializer());
        final class AdapterInitializer extends j_2<CategoryAdapter> implements b9.a_2<CategoryAdapter> {
            AdapterInitializer() {
                super(0);
            }

            @Override
            public final CategoryAdapter b() {
                // Starts with the list from q8.h_2.c(); items arrive later through setItems.
                return new CategoryAdapter(q8.h_2.c(), SelectShopCategoryFragment.this);
            }
        }
        this.adapterLazy = p8.h_2.a(new AdapterInitializer());
    }
}
