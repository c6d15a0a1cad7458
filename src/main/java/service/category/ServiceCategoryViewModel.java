/*
 * Maps the repository's service stream into list items each time it emits: every ServiceDetails
 * becomes a ServiceCategoryListItem, and the list is sorted by the items' natural order.
 */
package service.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.HomeRepository;
import app.data.Resource;
import app.listing.ServiceCategoryListItem;
import app.model.ServiceDetails;
import base.BaseViewModel2;

/**
 * The services with their points and shops, as list items sorted by title.
 */
public final class ServiceCategoryViewModel extends BaseViewModel2 {
    private final LiveData<Resource<List<ServiceCategoryListItem>>> services;

    public ServiceCategoryViewModel(HomeRepository serviceRepository) {
        services = Transformations.map(serviceRepository.loadAllServicesWithShops(), resource -> resource.map(details -> {
            List<ServiceCategoryListItem> items = new ArrayList<>();
            // Null data gives an empty list, so the mapping itself returns a list, not null.
            if (details != null) {
                for (ServiceDetails serviceDetails : details) {
                    items.add(new ServiceCategoryListItem(serviceDetails));
                }
            }
            // Collections.sort needs the items to be Comparable and keeps equal items in their
            // input order.
            Collections.sort(items);
            return items;
        }));
    }

    public LiveData<Resource<List<ServiceCategoryListItem>>> getServices() {
        return services;
    }
}
