/*
 * Dagger factory that builds RenovationViewModel instances from four providers. The constructor
 * and create only store the providers, and nothing is resolved until get. get goes through
 * newInstance to pull one repository, app, executor set and Rx transformer and pass them to the
 * view model constructor.
 */
package renovation;

import com.brivirio.and.App;

import app.core.AppExecutors;
import app.data.RenovationRepository;
import app.rx.RxTransformer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RenovationViewModelFactory  implements Factory<RenovationViewModel>{
    private final Provider<RenovationRepository> renovationRepositoryProvider;
    private final Provider<App> appProvider;
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<RxTransformer> rxTransformerProvider;

    public RenovationViewModelFactory(Provider<RenovationRepository> renovationRepositoryProvider,
                                      Provider<App> appProvider,
                                      Provider<AppExecutors> executorsProvider,
                                      Provider<RxTransformer> rxTransformerProvider) {
        this.renovationRepositoryProvider = renovationRepositoryProvider;
        this.appProvider = appProvider;
        this.executorsProvider = executorsProvider;
        this.rxTransformerProvider = rxTransformerProvider;
    }

    /**
     * Calls each provider's get once per invocation, in constructor argument order. Whether
     * dependencies are shared between view models depends on the providers' own scoping.
     */
    public static RenovationViewModel newInstance(Provider<RenovationRepository> renovationRepositoryProvider, Provider<App> appProvider,
                                                  Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        return new RenovationViewModel(renovationRepositoryProvider.get(), appProvider.get(),
                executorsProvider.get(), rxTransformerProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, storing the same four providers.
     */
    public static RenovationViewModelFactory create(Provider<RenovationRepository> renovationRepositoryProvider, Provider<App> appProvider,
                                                    Provider<AppExecutors> executorsProvider, Provider<RxTransformer> rxTransformerProvider) {
        return new RenovationViewModelFactory(renovationRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }

    /**
     * Every call builds a new RenovationViewModel; no instance is cached here.
     */
    @Override
    public RenovationViewModel get() {
        return newInstance(this.renovationRepositoryProvider, this.appProvider, this.executorsProvider, this.rxTransformerProvider);
    }
}
