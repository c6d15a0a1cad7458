/*
 * Exposes holiday hours for the opening-hours screen as LiveData of Resource-wrapped list items.
 * Each resource from the repository's holiday LiveData is mapped with HolidayHoursFilter. The
 * mapped LiveData is built once, on first access, and shared by every observer.
 */
package app.hours.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.BaseViewModel2;
import app.data.HolidayRepository;
import app.data.Resource;
import app.listing.HourListItem;

import java.util.List;

public final class OpenHourViewModel extends BaseViewModel2 {
    private final HolidayRepository openHoursRepository;
    private final Lazy holidayHoursLiveData;

    public OpenHourViewModel(HolidayRepository openHoursRepository) {
        super();
        Intrinsics.checkNotNullParameter(openHoursRepository, "openHoursRepository");
        this.openHoursRepository = openHoursRepository;
        this.holidayHoursLiveData = LazyKt.lazy(new HolidayHoursSupplier());
    }

    /**
     * Static accessor that lets the inner supplier reach the private repository.
     */
    public static final HolidayRepository getRepository(OpenHourViewModel viewModel) {
        return viewModel.openHoursRepository;
    }

    /**
     * Because this is lazy, fetchHolidayHours is called once per view model, not once per call or
     * per observer.
     */
    public final LiveData<Resource<List<HourListItem>>> getHolidayHoursLiveData() {
        Object value = this.holidayHoursLiveData.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-holidayHoursLiveData>(...)");
        return (LiveData) value;
    }

    private final class HolidayHoursSupplier extends Lambda<LiveData<Resource<List<HourListItem>>>>
            implements Function0<LiveData<Resource<List<HourListItem>>>> {

        private Resource<List<HourListItem>> filter(Resource resource) {
            return resource.map(HolidayHoursFilter.INSTANCE);
        }

        @Override
        public final LiveData<Resource<List<HourListItem>>> invoke() {
            // Transformations.map reapplies the filter to each new repository value, on the main
            // thread.
            return Transformations.map(OpenHourViewModel.getRepository(OpenHourViewModel.this).fetchHolidayHours(), (resource) -> filter(resource));
        }

        HolidayHoursSupplier() {
            super(0);
        }
    }
}
