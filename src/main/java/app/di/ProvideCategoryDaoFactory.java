/*
 * get() asks proxyProvideCategoryDao for the DAO. That method pulls an AppDatabase from the
 * provider and hands it to provideCategoryDao, which calls the module and rejects null. Building
 * the factory through create() or the constructor touches neither argument. Every get() repeats
 * the module call, so DatabaseModule and the provider decide whether one CategoryDao is shared.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dao.CategoryDao;
import javax.inject.Provider;

/**
 * Supplies the CategoryDao from DatabaseModule. The database comes from the injected provider on
 * every get call, and this factory keeps no database itself.
 */
public final class ProvideCategoryDaoFactory implements Factory<CategoryDao> {
  /**
   * Module whose provideCategoryDao makes the DAO for each get().
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ProvideCategoryDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryDao get() {
    // Goes through the static proxy, so instance and static callers share one path and one null
    // check.
    return proxyProvideCategoryDao(module, appDatabaseProvider);
  }

  public static CategoryDao provideCategoryDao(DatabaseModule instance, AppDatabase appDatabase) {
    // If provideCategoryDao returns null, the call fails here with this message, so null is never
    // handed out as a DAO.
    return Preconditions.checkNotNull(instance.provideCategoryDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the two arguments; no DAO is made until get().
   */
  public static ProvideCategoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProvideCategoryDaoFactory(module, appDatabaseProvider);
  }

  public static CategoryDao proxyProvideCategoryDao(DatabaseModule instance,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is read on each call rather than once at construction.
    return provideCategoryDao(instance, appDatabaseProvider.get());
  }
}
