/*
 * Supplies BaseRenovationDao by passing the AppDatabase from its provider to
 * DatabaseModule.provideBaseRenovationDao, which reads renovationDao() off it. Each get() resolves
 * the database provider again before delegating.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.BaseRenovationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBaseRenovationDaoFactory implements Factory<BaseRenovationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideBaseRenovationDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BaseRenovationDao get() {
    return provideDao(module, databaseProvider.get());
  }

  public static BaseRenovationDao provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of a null result.
    return Preconditions.checkNotNull(
        instance.provideBaseRenovationDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBaseRenovationDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideBaseRenovationDaoFactory(module, databaseProvider);
  }

  public static BaseRenovationDao newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    // Static path for callers holding only the module and the provider. The provider is read once
    // per call.
    return provideDao(instance, databaseProvider.get());
  }
}
