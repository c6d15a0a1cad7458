/*
 * loadServices posts to loadTrigger, and switchMap then calls the repository again and maps each
 * Resource it emits through toItems. Nothing loads until loadServices runs and servicesState has
 * an active observer, since switchMap only reacts while it is observed.
 */
package app.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.data.HomeRepository;
import app.data.Resource;
import app.entity.ServiceEntity;
import app.listing.ServiceInfoListItem;

import base.BaseViewModel2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The services list: each loadServices() fetches again and maps the services to rows sorted by
 * title.
 */
public final class ServicesViewModel extends BaseViewModel2 {
    private final MutableLiveData<Integer> loadTrigger = new MutableLiveData<>();
    private final LiveData<Resource<List<ServiceInfoListItem>>> servicesState;

    public ServicesViewModel(HomeRepository servicesRepository) {
        // switchMap drops the previous repository LiveData when a new trigger arrives, so only the
        // latest load reaches observers; the trigger value itself is ignored.
        this.servicesState = Transformations.switchMap(loadTrigger,
                trigger -> Transformations.map(servicesRepository.loadServices(), resource -> resource.map(ServicesViewModel::toItems)));
    }

    private static List<ServiceInfoListItem> toItems(List<ServiceEntity> services) {
        List<ServiceInfoListItem> items = new ArrayList<>();
        // A null service list becomes an empty list, never null.
        if (services != null) {
            for (ServiceEntity service : services) {
                items.add(new ServiceInfoListItem(service));
            }
        }
        // Uses the natural order of ServiceInfoListItem.
        Collections.sort(items);
        return items;
    }

    public LiveData<Resource<List<ServiceInfoListItem>>> getServicesState() {
        return servicesState;
    }

    public void loadServices() {
        // Posting the same 1 still fires, since LiveData never skips equal values, but several
        // posts before the main thread runs collapse into one load.
        loadTrigger.postValue(1);
    }
}
