/*
 * Produces a MapService by taking an OkHttpClient and a Gson from their providers and passing them
 * to NetworkModule.createPublicApi. get() asks both providers again on each call. The static
 * methods do the same work without a factory object.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.MapService;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class ProvideApiServiceFactory implements Factory<MapService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideApiServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MapService get() {
    return provideApiService(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static MapService provideApiService(NetworkModule instance, OkHttpClient okHttpClient,
      Gson gson) {
    // checkNotNull throws a NullPointerException with this message if createPublicApi returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.createPublicApi(okHttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiServiceFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ProvideApiServiceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static MapService newInstance(NetworkModule instance,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    // Unlike get(), this needs no factory object, but each provider is still resolved once, right
    // now.
    return provideApiService(instance, okHttpClientProvider.get(), gsonProvider.get());
  }
}
