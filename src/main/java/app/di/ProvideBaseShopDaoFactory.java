/*
 * Supplies BaseShopDao. get() takes the AppDatabase from its provider and hands it to
 * DatabaseModule.provideBaseShopDao, which returns placeDao() from that database.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.BaseShopDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBaseShopDaoFactory implements Factory<BaseShopDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideBaseShopDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BaseShopDao get() {
    // The database is resolved on every call, so this factory keeps no DAO between calls.
    return provideDao(module, databaseProvider.get());
  }

  public static BaseShopDao provideDao(DatabaseModule instance, AppDatabase database) {
    // checkNotNull turns a null DAO into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideBaseShopDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBaseShopDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    // create only stores the module and the provider. Nothing is resolved until get() runs.
    return new ProvideBaseShopDaoFactory(module, databaseProvider);
  }

  public static BaseShopDao newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    return provideDao(instance, databaseProvider.get());
  }
}
