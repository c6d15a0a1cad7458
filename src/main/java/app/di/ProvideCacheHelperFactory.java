/*
 * Supplies an RxTransformer by calling AppModule.provideCacheHelper, which builds a new
 * DefaultRxTransformer on each call. The factory holds only the module and takes no other inputs.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.rx.RxTransformer;

public final class ProvideCacheHelperFactory implements Factory<RxTransformer> {
  private final AppModule module;

  public ProvideCacheHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxTransformer get() {
    return provideCacheHelper(module);
  }

  public static RxTransformer provideCacheHelper(AppModule instance) {
    // A null return is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideCacheHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideCacheHelperFactory create(AppModule module) {
    return new ProvideCacheHelperFactory(module);
  }

  public static RxTransformer newInstance(AppModule instance) {
    return provideCacheHelper(instance);
  }
}
