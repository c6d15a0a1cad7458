/*
 * Supplies an HttpLoggingInterceptor.Level by asking NetworkModule.defaultLogLevel, with no other
 * inputs. ProvideOkHttpClientFactory takes a provider of this type when it builds the client.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class ProvideLogLevelFactory implements Factory<Level> {
  private final NetworkModule module;

  public ProvideLogLevelFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Level get() {
    return provideLogLevel(module);
  }

  public static Level provideLogLevel(NetworkModule instance) {
    // checkNotNull rejects a null level with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.defaultLogLevel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideLogLevelFactory create(NetworkModule module) {
    return new ProvideLogLevelFactory(module);
  }

  public static Level newInstance(NetworkModule instance) {
    return provideLogLevel(instance);
  }
}
