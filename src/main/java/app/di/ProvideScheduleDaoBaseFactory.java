/*
 * Routes the AppDatabase from its provider into DatabaseModule.provideScheduleDaoBase, whose
 * result is the database's promotionDao().
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.PromotionDaoBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PromotionDaoBase from DatabaseModule. The database provider is resolved again on every
 * get().
 */
public final class ProvideScheduleDaoBaseFactory implements Factory<PromotionDaoBase> {
  /**
   * Holds the module instance used by get(). The static methods take their own instance as a
   * parameter instead.
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideScheduleDaoBaseFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PromotionDaoBase get() {
    return provideDao(module, databaseProvider.get());
  }

  public static PromotionDaoBase provideDao(DatabaseModule instance, AppDatabase database) {
    // checkNotNull converts a null DAO into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(
        instance.provideScheduleDaoBase(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideScheduleDaoBaseFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideScheduleDaoBaseFactory(module, databaseProvider);
  }

  public static PromotionDaoBase newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    // Resolves the provider once and delegates to provideDao, without building a factory.
    return provideDao(instance, databaseProvider.get());
  }
}
