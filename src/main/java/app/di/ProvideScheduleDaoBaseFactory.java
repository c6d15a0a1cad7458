package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.ScheduleDaoBase;
import app.inject.Factory;
import app.inject.Preconditions;
import provider.Provider;

/**
 * Supplies ScheduleDaoBase from DatabaseModule. The database provider is resolved again on every
 * get().
 */
public final class ProvideScheduleDaoBaseFactory implements Factory<ScheduleDaoBase> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideScheduleDaoBaseFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ScheduleDaoBase get() {
    return provideDao(module, databaseProvider.get());
  }

  /**
   * The module result is checked by requireNonNullWithMessage, so a null is reported with this
   * message.
   */
  public static ScheduleDaoBase provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.requireNonNullWithMessage(
        instance.provideScheduleDaoBase(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideScheduleDaoBaseFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideScheduleDaoBaseFactory(module, databaseProvider);
  }

  /**
   * Resolves the database provider once for this call.
   */
  public static ScheduleDaoBase newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    return provideDao(instance, databaseProvider.get());
  }
}
