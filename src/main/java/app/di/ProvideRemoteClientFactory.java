/*
 * Produces an ApiService by gathering an OkHttpClient, a Gson and a Context from three providers
 * and passing them to NetworkModule.createConnectivityApi. It differs from
 * ProvideApiServiceFactory, which calls createPublicApi, only in that module method and the extra
 * Context argument. Every get() resolves all three providers again, in the order client, Gson,
 * Context.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.ApiService;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class ProvideRemoteClientFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ProvideRemoteClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    return provideRemoteClient(module, okHttpClientProvider.get(), gsonProvider.get(),
        contextProvider.get());
  }

  public static ApiService provideRemoteClient(NetworkModule instance, OkHttpClient okHttpClient,
      Gson gson, Context context) {
    // checkNotNull throws a NullPointerException with this message if createConnectivityApi
    // returns null.
    return Preconditions.checkNotNull(
        instance.createConnectivityApi(okHttpClient, gson, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRemoteClientFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    // create stores the providers without resolving any of them. Resolution waits until get().
    return new ProvideRemoteClientFactory(module, okHttpClientProvider, gsonProvider,
        contextProvider);
  }

  public static ApiService newInstance(NetworkModule instance,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    // Resolves all three providers immediately and returns the ApiService without building a
    // factory.
    return provideRemoteClient(instance, okHttpClientProvider.get(), gsonProvider.get(), contextProvider.get());
  }
}
