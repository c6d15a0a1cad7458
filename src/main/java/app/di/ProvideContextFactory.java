/*
 * Supplies a Context by getting the App from its provider and asking AppModule.provideContext for
 * that App's application context.
 */
package app.di;

import android.content.Context;

import com.brivirio.and.App;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ProvideContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // The App is requested from the provider on each get() and then passed through the static
    // method.
    return provideContext(module, appProvider.get());
  }

  public static Context provideContext(AppModule instance, App app) {
    // If getApplicationContext yields null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideContext(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideContextFactory create(AppModule module, Provider<App> appProvider) {
    return new ProvideContextFactory(module, appProvider);
  }

  public static Context newInstance(AppModule instance, Provider<App> appProvider) {
    return provideContext(instance, appProvider.get());
  }
}
