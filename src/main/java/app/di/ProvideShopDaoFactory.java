/*
 * Supplies ShopDao by handing the AppDatabase from its provider to DatabaseModule.provideShopDao,
 * which returns shopDao(). This is separate from BaseShopDao, which the module takes from
 * placeDao().
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.ShopDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideShopDaoFactory implements Factory<ShopDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideShopDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShopDao get() {
    // The database provider is read anew on every get().
    return provideDao(module, databaseProvider.get());
  }

  public static ShopDao provideDao(DatabaseModule instance, AppDatabase database) {
    // A null ShopDao causes a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideShopDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideShopDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideShopDaoFactory(module, databaseProvider);
  }

  public static ShopDao newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    // Resolves the provider at once, for callers that hold no factory.
    return provideDao(instance, databaseProvider.get());
  }
}
