/*
 * Dagger factory that builds an OpenHoursViewModel from the holiday repository provider.
 */
package app.hours;

import app.data.HolidayRepository;

import javax.inject.Provider;

public final class HoursFactory implements dagger.internal.Factory<OpenHoursViewModel> {

    private final Provider<HolidayRepository> provider;

    @Override public OpenHoursViewModel get() {
        return  newHoursViewModel(provider);
    }

    public HoursFactory(Provider<HolidayRepository> provider) {
        super();
        this.provider = provider;
    }
    public static HoursFactory create(Provider<HolidayRepository> provider) {
        return new HoursFactory(provider);
    }

    /**
     * Calls provider.get() once per view model, so each get() yields a new view model with
     * whatever repository the provider returns.
     */
    public static OpenHoursViewModel newHoursViewModel(Provider<HolidayRepository> provider) {
        return  new OpenHoursViewModel(provider.get());
    }
}
