package app.hours;

import app.data.HolidayRepository;

import o8.a_2;

public final class HoursFactory implements t7.c_2<OpenHoursViewModel> {

    private final a_2<HolidayRepository> provider;

    /**
     * Each call builds a new OpenHoursViewModel.
     */
    @Override public OpenHoursViewModel get() {
        return  newHoursViewModel(provider);
    }

    public HoursFactory(a_2<HolidayRepository> provider) {
        super();
        this.provider = provider;
    }
    public static HoursFactory create(a_2<HolidayRepository> provider) {
        return new HoursFactory(provider);
    }

    /**
     * The repository is read from the provider here, on each creation, not when the factory is
     * made.
     */
    public static OpenHoursViewModel newHoursViewModel(a_2<HolidayRepository> provider) {
        return  new OpenHoursViewModel(provider.get());
    }
}
