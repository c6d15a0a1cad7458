package app.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.t_2;

import app.data.Resource;
import app.data.ServiceRepository;
import app.model.ServiceDetails;

import base.BaseViewModel2;

import support.kotlin.Checks;

public final class ServiceDetailsViewModel extends BaseViewModel2 {

    private final ServiceRepository servicesRepository;

    private final t_2<Integer> serviceId;

    private final LiveData<Resource<ServiceDetails>> serviceDetails;

    public ServiceDetailsViewModel(ServiceRepository servicesRepository) {
        Checks.checkParameterNotNull(servicesRepository, "servicesRepository");
        // Stored for the switchMap lambda, which reads the constructor parameter.
        this.servicesRepository = servicesRepository;
        this.serviceId = new t_2<>();
        // Loads the details again whenever another service id is set.
        LiveData detailsLiveData = d0_2.b(this.serviceId, it -> servicesRepository.loadService(it));
        Checks.checkExpressionNotNull(detailsLiveData, "switchMap(serviceIdLiveD\u2026viceDetails(it)\n        }");
        this.serviceDetails = detailsLiveData;
    }

    public final void setServiceId(int id) {
        // The null check comes before the comparison because comparing with an int unboxes
        // currentId.
        Integer currentId = this.serviceId.e();
        // Repeating the current id is skipped so no second load starts. The first id always
        // passes, since there is no value yet.
        if (currentId == null || currentId != id) {
            this.serviceId.l(id);
        }

    }

    public final LiveData<Resource<ServiceDetails>> getServiceDetails() {
        return this.serviceDetails;
    }

}
