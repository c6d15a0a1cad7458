/*
 * get() reads the database provider and passes the result to provideDao, which asks the module for
 * the ScheduleDao and throws on null. newInstance offers the same path to callers that hold no
 * factory instance. The constructor and create() only keep the module and provider, so nothing
 * touches the database until get() or newInstance runs.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.ScheduleDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ScheduleDao from DatabaseModule. The database provider is resolved on each get().
 */
public final class ProvideScheduleDaoFactory implements Factory<ScheduleDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideScheduleDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ScheduleDao get() {
    // Calls provideDao directly, with the same result as newInstance(module, databaseProvider).
    return provideDao(module, databaseProvider.get());
  }

  /**
   * The module result is checked by requireNonNullWithMessage, so a null is reported with this
   * message.
   */
  public static ScheduleDao provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideScheduleDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the two arguments; neither is called here.
   */
  public static ProvideScheduleDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideScheduleDaoFactory(module, databaseProvider);
  }

  /**
   * Resolves the database provider once for this call.
   */
  public static ScheduleDao newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    return provideDao(instance, databaseProvider.get());
  }
}
