/*
 * Supplies the AppDatabase for dependency injection: get() takes the current App from its provider
 * and passes it to DatabaseModule.provideDatabase. The result is checked, so a null database fails
 * at once with a NullPointerException carrying the given message.
 */
package app.di;

import com.brivirio.and.App;
import com.brivirio.and.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<App> appProvider;

  public ProvideAppDatabaseFactory(DatabaseModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideAppDatabase(module, appProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppDatabaseFactory create(DatabaseModule module,
      Provider<App> appProvider) {
    return new ProvideAppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance,
      Provider<App> appProvider) {
    // The App provider is read at each call, not when the factory is created.
    return provideAppDatabase(instance, appProvider.get());
  }
}
