/*
 * Dagger factory for PromotionRepository that holds providers for the ApiService,
 * PromotionDaoBase, ShopDao and AppExecutors. get delegates to newInstance, which resolves each
 * provider at call time and passes the results to the constructor in that order. Every call
 * therefore yields a new repository with its own five-minute RateLimiter, so PromotionFetchRateKey
 * is shared only among the resources of one instance.
 */
package app.data;

import app.core.AppExecutors;
import app.dao.PromotionDaoBase;
import app.dao.ShopDao;
import app.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionRepositoryFactory implements Factory<PromotionRepository> {
    private final Provider<ApiService> apiServicesProvider;
    private final Provider<PromotionDaoBase> promotionDaoProvider;
    private final Provider<ShopDao> shopDaoProvider;
    private final Provider<AppExecutors> executorsProvider;

    public PromotionRepositoryFactory(Provider<ApiService> apiServicesProvider, Provider<PromotionDaoBase> promotionDaoProvider, Provider<ShopDao> shopDaoProvider, Provider<AppExecutors> executorsProvider) {
        this.apiServicesProvider = apiServicesProvider;
        this.promotionDaoProvider = promotionDaoProvider;
        this.shopDaoProvider = shopDaoProvider;
        this.executorsProvider = executorsProvider;
    }

    /**
     * Only stores the providers; none is resolved here.
     */
    public static PromotionRepositoryFactory create(Provider<ApiService> apiServicesProvider,
            Provider<PromotionDaoBase> promotionDaoProvider, Provider<ShopDao> shopDaoProvider,
            Provider<AppExecutors> executorsProvider) {
        return new PromotionRepositoryFactory(apiServicesProvider, promotionDaoProvider, shopDaoProvider, executorsProvider);
    }

    @Override
    public PromotionRepository get() {
        return newInstance(apiServicesProvider, promotionDaoProvider, shopDaoProvider, executorsProvider);
    }

    /**
     * Argument order must match the PromotionRepository constructor: api, promotion DAO, shop DAO,
     * executors.
     */
    public static PromotionRepository newInstance(Provider<ApiService> apiServicesProvider,
            Provider<PromotionDaoBase> promotionDaoProvider, Provider<ShopDao> shopDaoProvider,
            Provider<AppExecutors> executorsProvider) {
        return new PromotionRepository(apiServicesProvider.get(), promotionDaoProvider.get(), shopDaoProvider.get(), executorsProvider.get());
    }

}
