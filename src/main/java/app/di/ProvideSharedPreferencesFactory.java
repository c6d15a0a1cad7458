/*
 * Supplies SharedPreferences by taking the App from its provider and calling
 * AppModule.provideSharedPreferences, which opens the "MANU_SHARED_FILE" preferences in mode 0 on
 * that App.
 */
package app.di;

import android.content.SharedPreferences;

import com.brivirio.and.App;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ProvideSharedPreferencesFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // The App is resolved on each call, and the module is asked again for the preferences.
    return provideSharedPreferences(module, appProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, App app) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideSharedPreferencesFactory create(
      AppModule module, Provider<App> appProvider) {
    return new ProvideSharedPreferencesFactory(module, appProvider);
  }

  public static SharedPreferences newInstance(AppModule instance, Provider<App> appProvider) {
    // Static shortcut that resolves the App immediately.
    return provideSharedPreferences(instance, appProvider.get());
  }
}
