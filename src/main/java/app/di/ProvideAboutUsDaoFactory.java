/*
 * A DAO is built only when get() runs: get() goes to proxyProvideAboutUsDao, which takes an
 * AppDatabase from the provider and passes it to provideAboutUsDao, which asks the module and
 * checks the result. The constructor and create() only store their arguments. Each get() asks the
 * module again, so whether callers share one DAO depends on DatabaseModule and the provider, not
 * on this class.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dao.AboutUsDao;
import javax.inject.Provider;

/**
 * Supplies the AboutUsDao from DatabaseModule. The database comes from the injected provider on
 * every get call, and this factory keeps no database itself.
 */
public final class ProvideAboutUsDaoFactory implements Factory<AboutUsDao> {
  /**
   * Module whose provideAboutUsDao builds the DAO; it is used again on every get().
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ProvideAboutUsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AboutUsDao get() {
    // Uses the same static path as callers without an instance, so both get the same null check.
    return proxyProvideAboutUsDao(module, appDatabaseProvider);
  }

  public static AboutUsDao provideAboutUsDao(DatabaseModule instance, AppDatabase appDatabase) {
    // If provideAboutUsDao returns null, the call fails here with this message, so null is never
    // handed out as a DAO.
    return Preconditions.checkNotNull(instance.provideAboutUsDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory; it calls neither the module nor the provider.
   */
  public static ProvideAboutUsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProvideAboutUsDaoFactory(module, appDatabaseProvider);
  }

  public static AboutUsDao proxyProvideAboutUsDao(DatabaseModule instance,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is read on each call rather than once at construction.
    return provideAboutUsDao(instance, appDatabaseProvider.get());
  }
}
