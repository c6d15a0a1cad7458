/*
 * Shows a list of open hours for the fragment type stored in its arguments, driving a progress
 * bar, an empty/error state and a list adapter from one LiveData of Resource values. The view is
 * inflated in onCreateView, onViewCreated builds the empty-state controller, and onActivityCreated
 * attaches the adapter, passes the type to the lazily built view model and starts observing. Each
 * Resource is first rendered by the controller and then switched on its status. Views are looked
 * up through an id cache that onDestroyView clears, and the view model factory must be injected
 * before the view model is first used.
 */
package app.hours;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment;
import app.core.ViewIds;
import app.data.Resource;
import app.data.ResourceStatus;
import app.listing.HourListBaseItem;
import app.listing.HoursAdapter;
import app.util.ViewExtensions;
import app.util2.EmptyStateController;

import kotlin.jvm.functions.Function1;

import com.brivirio.and.R;
import com.brivirio.and.views.ManuProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HoursFragment extends BaseFragment {


    /**
     * Set by HoursFragmentInjector.injectViewModelFactory. It must be set before the view model is first
     * requested.
     */
    public ViewModelProvider.Factory viewModelFactory;


    /**
     * Lazy holder; its first getValue builds the view model through a ViewModelProvider scoped to
     * this fragment.
     */
    @NotNull private final kotlin.Lazy viewModel;

    /**
     * Created once with an empty list and kept across view recreation; it is reattached to each
     * new RecyclerView in onActivityCreated.
     */
    @NotNull private final HoursAdapter adapter;

    private final OpenHoursViewModel getViewModel() {
        return (OpenHoursViewModel) viewModel.getValue();
    }

    private final int readFragmentType() {
        BaseBundle baseBundle = getArguments();
        // Missing arguments give type 0, as does a missing key, since getInt defaults to 0.
        return baseBundle != null ? baseBundle.getInt("fragmentTypeKey") : 0;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needs the freshly created view: the stubs are found through findViewCached, which
        // searches getView().
        setEmptyStateController(
                new app.util2.EmptyStateController( (ViewStub) findViewCached(ViewIds.emptyViewStub), null, null,
                        (ViewStub) findViewCached(ViewIds.errorViewStub), (ViewGroup) view, null) );
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_open_hour_content, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setAdapter(adapter);
        getViewModel().setFragmentType(readFragmentType());
        LiveData data = getViewModel().getOpenHours();
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so each onActivityCreated adds one fresh observer.
        LifecycleOwner owner = getViewLifecycleOwner();

        final class ResourceObserver extends kotlin.jvm.internal.Lambda implements Function1 {

            @Override
            public Object invoke(Object t) {
                handleResult((Resource<List<HourListBaseItem>>) t);
                return kotlin.Unit.INSTANCE;
            }

            public final void handleResult(Resource<List<HourListBaseItem>> resource) {
                // The controller renders with the adapter's items as they are before this result's
                // data is submitted.
                EmptyStateController presenter = presenterOf(HoursFragment.this);
                if (presenter != null) {
                    // Mask 4: the third argument takes its default value.
                    presenter.render(resource, adapterOf(HoursFragment.this).getCurrentItems(), false);
                }
                // A null resource or a null status skips all progress and list updates.
                ResourceStatus status = resource != null ? resource.getStatus() : null;
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            ManuProgressBar progress_bar = (ManuProgressBar) findViewCached(ViewIds.progressBar);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress_bar, "progress_bar");
                            ViewExtensions.setGone(progress_bar);
                            // Null data leaves the list as it is.
                            List<HourListBaseItem> list = resource.getData();
                            if (list != null) {
                                adapterOf(HoursFragment.this).submitItems(list);
                            }
                            break;
                        case LOADING:
                            ManuProgressBar progress_bar2 = (ManuProgressBar) findViewCached(ViewIds.progressBar);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress_bar2, "progress_bar");
                            ViewExtensions.setVisible(progress_bar2);
                            // Loading may carry earlier data, which is shown while the progress
                            // bar stays visible.
                            List<HourListBaseItem> list2 = resource.getData();
                            if (list2 != null) {
                                adapterOf(HoursFragment.this).submitItems(list2);
                            }
                            break;
                        case ERROR:
                            // An error keeps the current list; only the progress bar is hidden.
                            ManuProgressBar progress_bar3 = (ManuProgressBar) findViewCached(ViewIds.progressBar);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress_bar3, "progress_bar");
                            ViewExtensions.setGone(progress_bar3);

                            break;
                    }
                }
            }

            ResourceObserver() {
                super(1);
            }
        }

        Function1 observer = new ResourceObserver();
        // The lambda forwards each emitted value, including null, to the observer.
        data.observe(owner, o -> dispatchValue(observer, o));
    }

    private static void dispatchValue(Function1 observer, Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(object);
    }

    @Override
    public void reload() {
        // Re-reads the argument type and hands it to the view model again.
        getViewModel().setFragmentType(readFragmentType());
    }

    /**
     * Maps view ids to views found under the current root; cleared in onDestroyView.
     */
    @NotNull public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view, else searches the fragment's root and caches only a found view;
     * with no root or no match it returns null and caches nothing, so a later call retries.
     */
    public View findViewCached(int viewId) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references into the destroyed hierarchy so a recreated view is looked up
        // afresh.
        clearViewCache();
    }

    public static final HoursFragment.HoursFragmentCompanion companion = new HoursFragment.HoursFragmentCompanion((kotlin.jvm.internal.DefaultConstructorMarker) null);


    public static final class HoursFragmentCompanion {

        public final HoursFragment newInstance(int fragmentType) {
            HoursFragment fragment = new HoursFragment();
            // Stores the type under the key read by readFragmentType.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(TuplesKt.to("fragmentTypeKey", fragmentType)));
            return fragment;
        }

        private HoursFragmentCompanion() {
        }

        public HoursFragmentCompanion(kotlin.jvm.internal.DefaultConstructorMarker defaultArgMarker) {
            this();
        }
    }

    @NotNull
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory viewModelFactory2 = viewModelFactory;
        if (viewModelFactory2 != null) {
            return viewModelFactory2;
        }
        // Throws when injection has not run; the return after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    {
        final class ViewModelInitializer extends kotlin.jvm.internal.Lambda<OpenHoursViewModel> implements kotlin.jvm.functions.Function0<OpenHoursViewModel> {
            @NotNull
            @Override
            public final OpenHoursViewModel invoke() {
                // The provider reuses an OpenHoursViewModel already held in this fragment's
                // ViewModelStore, creating one with the injected factory only when none exists.
                ViewModelProvider provider = new ViewModelProvider(HoursFragment.this, HoursFragment.this.getViewModelFactory());
                return (OpenHoursViewModel) provider.get(OpenHoursViewModel.class);
            }

            ViewModelInitializer() {
                super(0);
            }
        }

        // ViewModelInitializer builds the view model from the injected factory, so injection must happen before
        // getViewModel() is first called.
        viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
        adapter = new HoursAdapter(kotlin.collections.CollectionsKt.emptyList());
    }

    private static HoursAdapter adapterOf(HoursFragment fragment) {
        return fragment.adapter;
    }

    private static EmptyStateController presenterOf(HoursFragment fragment) {
        EmptyStateController presenter2 = fragment.getEmptyStateController();
        return presenter2;
    }
}
