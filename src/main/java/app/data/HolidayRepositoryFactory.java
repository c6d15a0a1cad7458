/*
 * Dagger factory that builds a HolidayRepository from providers of its three dependencies. get
 * delegates to newInstance, which pulls an ApiService, ScheduleDao and AppExecutors from the
 * providers at call time and hands them to the constructor. Each get therefore yields a new
 * repository with its own RateLimiter, so rate-limit timestamps are kept per instance.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.ScheduleDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolidayRepositoryFactory implements Factory<HolidayRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<ScheduleDao> holidayDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public HolidayRepositoryFactory(Provider<ApiService> apiServicesProvider, Provider<ScheduleDao> holidayDaoProvider, Provider<AppExecutors> executorsProvider) {
        this.apiServicesProvider = apiServicesProvider;
        this.holidayDaoProvider = holidayDaoProvider;
        this.executorsProvider = executorsProvider;
    }

    /**
     * Only stores the providers; none of them is resolved until get is called.
     */
    public static HolidayRepositoryFactory create(Provider<ApiService> apiServicesProvider,
            Provider<ScheduleDao> holidayDaoProvider, Provider<AppExecutors> executorsProvider) {
        return new HolidayRepositoryFactory(apiServicesProvider, holidayDaoProvider, executorsProvider);
    }

    @Override
    public HolidayRepository get() {
        return newInstance(apiServicesProvider, holidayDaoProvider, executorsProvider);
    }

    /**
     * Argument order must match the HolidayRepository constructor: api, DAO, executors.
     */
    public static HolidayRepository newInstance(Provider<ApiService> apiServicesProvider,
            Provider<ScheduleDao> holidayDaoProvider, Provider<AppExecutors> executorsProvider) {
        return new HolidayRepository(apiServicesProvider.get(), holidayDaoProvider.get(), executorsProvider.get());
    }

}
