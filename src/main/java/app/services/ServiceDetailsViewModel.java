/*
 * Holds the id of the service being shown and turns it into a stream of loaded details.
 * setServiceId feeds serviceId. switchMap then calls loadService for each new id and swaps the
 * source it observes, so getServiceDetails follows the latest id.
 */
package app.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.data.Resource;
import app.data.HomeRepository;
import app.model.ServiceDetails;

import base.BaseViewModel2;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailsViewModel extends BaseViewModel2 {

    private final HomeRepository servicesRepository;

    private final MutableLiveData<Integer> serviceId;

    private final LiveData<Resource<ServiceDetails>> serviceDetails;

    public ServiceDetailsViewModel(HomeRepository servicesRepository) {
        Intrinsics.checkNotNullParameter(servicesRepository, "servicesRepository");
        this.servicesRepository = servicesRepository;
        this.serviceId = new MutableLiveData<>();
        // Loads the details again whenever another service id is set.
        LiveData detailsLiveData = Transformations.switchMap(this.serviceId, it -> servicesRepository.loadService(it));
        // Asserts that switchMap returned a non-null LiveData. The string is only the error
        // message.
        Intrinsics.checkNotNullExpressionValue(detailsLiveData, "switchMap(serviceIdLiveD\u2026viceDetails(it)\n        }");
        this.serviceDetails = detailsLiveData;
    }

    public final void setServiceId(int id) {
        Integer currentId = this.serviceId.getValue();
        // Skips posting when the id is unchanged, so the same service is not loaded again. A null
        // value means no id has been set yet.
        if (currentId == null || currentId != id) {
            // postValue sets the value later on the main thread, so it can be called from any
            // thread. Until it runs, getValue still returns the previous id.
            this.serviceId.postValue(id);
        }

    }

    public final LiveData<Resource<ServiceDetails>> getServiceDetails() {
        return this.serviceDetails;
    }

}
