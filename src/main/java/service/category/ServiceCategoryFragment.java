/*
 * Shows the services in a list and reports a tapped one to the host activity. onAttach takes the
 * host as the listener and onDetach drops it; onViewCreated builds a fragment-scoped view model
 * with viewFactory and feeds each non-error result into the one adapter the fragment keeps.
 */
package service.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment;
import app.core.ViewIds;
import app.data.ResourceStatus;
import app.listing.ServiceCategoryAdapter;
import app.listing.ServiceCategoryClickListener;
import app.model.ServiceDetails;
import app.util.ViewExtensions;

import com.brivirio.and.R;

import java.util.Collections;

/**
 * Second tab of the category picker: the services; a tap hands the chosen service (with its points
 * and shops) to the host, which must implement OnServiceCategorySelectedListener.
 */
public final class ServiceCategoryFragment extends BaseFragment implements ServiceCategoryClickListener {
    /**
     * The single instance of the private-constructor Factory.
     */
    public static final Factory FACTORY = new Factory();

    /** Set by the injector before the view model is first requested. */
    public ViewModelProvider.Factory viewFactory;
    /**
     * Null before onAttach and after onDetach; clicks arriving then are dropped.
     */
    private OnServiceCategorySelectedListener listener;
    /**
     * Built once per fragment, so a recreated view gets the same adapter back.
     */
    private final ServiceCategoryAdapter adapter = new ServiceCategoryAdapter(Collections.emptyList(), this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnServiceCategorySelectedListener)) {
            // Fails at attach time so a wrong host is caught before any click needs it.
            throw new RuntimeException(context + " must implement OnServiceCategorySelectedListener");
        }
        listener = (OnServiceCategorySelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_shop_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(ViewIds.RECYCLER_VIEW);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        View progressBar = view.findViewById(ViewIds.PROGRESS_BAR);
        // Scoped to the fragment, not its view, so the same view model is reused when the view is
        // recreated; viewFactory must be set before this line.
        ServiceCategoryViewModel viewModel = new ViewModelProvider(this, viewFactory).get(ServiceCategoryViewModel.class);
        // Observed with the view's lifecycle, so the observer goes when the view is destroyed and
        // is not stacked on recreation.
        viewModel.getServices().observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }
            ViewExtensions.setVisibleIf(progressBar, resource.getStatus() == ResourceStatus.LOADING);
            // An ERROR result leaves the last submitted items in place; LOADING that carries data,
            // such as stored rows, is shown at once.
            if (resource.getStatus() != ResourceStatus.ERROR && resource.getData() != null) {
                adapter.submitItems(resource.getData());
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onServiceCategoryClick(ServiceDetails serviceDetails) {
        if (listener != null) {
            listener.onServiceSelected(serviceDetails);
        }
    }

    public interface OnServiceCategorySelectedListener {
        void onServiceSelected(ServiceDetails serviceDetails);
    }

    public static final class Factory {
        private Factory() {
        }

        public ServiceCategoryFragment create() {
            return new ServiceCategoryFragment();
        }
    }
}
