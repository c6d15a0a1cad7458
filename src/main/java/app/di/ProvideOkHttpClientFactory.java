/*
 * Builds an OkHttpClient by resolving the logging Level provider and passing that level to
 * NetworkModule.createHttpClient. ProvideApiServiceFactory and ProvideRemoteClientFactory take an
 * OkHttpClient of this type through their providers.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor.Level;
import javax.inject.Provider;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Level> levelProvider;

  public ProvideOkHttpClientFactory(NetworkModule module, Provider<Level> levelProvider) {
    this.module = module;
    this.levelProvider = levelProvider;
  }

  @Override
  public OkHttpClient get() {
    // The level is read from its provider on every get(), so each call passes the provider's
    // current level to the module.
    return provideOkHttpClient(module, levelProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Level level) {
    // A null client from createHttpClient becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createHttpClient(level),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideOkHttpClientFactory create(
      NetworkModule module, Provider<Level> levelProvider) {
    return new ProvideOkHttpClientFactory(module, levelProvider);
  }

  public static OkHttpClient newInstance(NetworkModule instance,
      Provider<Level> levelProvider) {
    return provideOkHttpClient(instance, levelProvider.get());
  }
}
