package renovation;

import com.brivirio.and.App;

import app.core.AppExecutors;
import app.data.RenovationRepository;
import app.rx.RxTransformer;

import o8.a_2;

import app.inject.c_2;

/**
 * Every get call builds a new RenovationViewModel and asks each provider again for its value.
 */
public final class RenovationViewModelFactory  implements c_2<RenovationViewModel>{
    private final a_2<RenovationRepository> renovationRepositoryProvider;
    private final a_2<App> appProvider;
    private final a_2<AppExecutors> executorsProvider;
    private final a_2<RxTransformer> rxTransformerProvider;

    public RenovationViewModelFactory(a_2<RenovationRepository> renovationRepositoryProvider,
                                      a_2<App> appProvider,
                                      a_2<AppExecutors> executorsProvider,
                                      a_2<RxTransformer> rxTransformerProvider) {
        this.renovationRepositoryProvider = renovationRepositoryProvider;
        this.appProvider = appProvider;
        this.executorsProvider = executorsProvider;
        this.rxTransformerProvider = rxTransformerProvider;
    }

    /**
     * The arguments must follow the RenovationViewModel constructor order: repository, app,
     * executors, rx transformer. Providers are resolved here, not when the factory is created.
     */
    public static RenovationViewModel newInstance(a_2<RenovationRepository> renovationRepositoryProvider, a_2<App> appProvider,
                                                  a_2<AppExecutors> executorsProvider, a_2<RxTransformer> rxTransformerProvider) {
        return new RenovationViewModel(renovationRepositoryProvider.get(), appProvider.get(),
                executorsProvider.get(), rxTransformerProvider.get());
    }

    /**
     * Keeps the providers unresolved, so nothing is built until get is called.
     */
    public static RenovationViewModelFactory create(a_2<RenovationRepository> renovationRepositoryProvider, a_2<App> appProvider,
                                                    a_2<AppExecutors> executorsProvider, a_2<RxTransformer> rxTransformerProvider) {
        return new RenovationViewModelFactory(renovationRepositoryProvider, appProvider, executorsProvider, rxTransformerProvider);
    }

    @Override
    public RenovationViewModel get() {
        return newInstance(this.renovationRepositoryProvider, this.appProvider, this.executorsProvider, this.rxTransformerProvider);
    }
}
