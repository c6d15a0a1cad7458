/*
 * Dagger factory that builds RenovationRepository from providers of ApiService, BaseRenovationDao
 * and AppExecutors. get delegates to newInstance, which resolves each provider at call time. Every
 * get therefore yields a new repository holding its own five-minute RateLimiter and its own
 * EventFetchRateKey timestamp.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.BaseRenovationDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenovationRepositoryFactory implements Factory<RenovationRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<BaseRenovationDao> renovationDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public RenovationRepositoryFactory(Provider<ApiService> apiServicesProvider, Provider<BaseRenovationDao> renovationDaoProvider, Provider<AppExecutors> executorsProvider) {
        this.apiServicesProvider = apiServicesProvider;
        this.renovationDaoProvider = renovationDaoProvider;
        this.executorsProvider = executorsProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public static RenovationRepositoryFactory create(Provider<ApiService> apiServicesProvider,
            Provider<BaseRenovationDao> renovationDaoProvider, Provider<AppExecutors> executorsProvider) {
        return new RenovationRepositoryFactory(apiServicesProvider, renovationDaoProvider, executorsProvider);
    }

    @Override
    public RenovationRepository get() {
        return newInstance(apiServicesProvider, renovationDaoProvider, executorsProvider);
    }

    /**
     * Argument order matches the constructor: api, DAO, executors.
     */
    public static RenovationRepository newInstance(Provider<ApiService> apiServicesProvider,
            Provider<BaseRenovationDao> renovationDaoProvider, Provider<AppExecutors> executorsProvider) {
        return new RenovationRepository(apiServicesProvider.get(), renovationDaoProvider.get(), executorsProvider.get());
    }

}
