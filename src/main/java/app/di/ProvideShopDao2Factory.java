package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.ShopDao2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShopDao2 from DatabaseModule. The database provider is resolved on each get().
 */
public final class ProvideShopDao2Factory implements Factory<ShopDao2> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideShopDao2Factory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShopDao2 get() {
    return provideDao(module, databaseProvider.get());
  }

  /**
   * The module result is checked by requireNonNullWithMessage, so a null is reported with this
   * message.
   */
  public static ShopDao2 provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideShopDao2(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideShopDao2Factory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideShopDao2Factory(module, databaseProvider);
  }

  /**
   * Resolves the database provider once for this call.
   */
  public static ShopDao2 newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    return provideDao(instance, databaseProvider.get());
  }
}
