/*
 * Supplies EventDao by resolving the AppDatabase provider and calling
 * DatabaseModule.provideEventDao, which returns eventDao() from that database.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;

import app.dao.EventDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEventDaoFactory implements Factory<EventDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideEventDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventDao get() {
    // Each call fetches the database again and asks the module for a DAO. Nothing is kept between
    // calls.
    return provideDao(module, databaseProvider.get());
  }

  public static EventDao provideDao(DatabaseModule instance, AppDatabase database) {
    // checkNotNull either returns a non-null EventDao or throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideEventDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideEventDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvideEventDaoFactory(module, databaseProvider);
  }

  public static EventDao newInstance(DatabaseModule instance,
      Provider<AppDatabase> databaseProvider) {
    // Static route for callers without a factory instance. The provider is read right away.
    return provideDao(instance, databaseProvider.get());
  }
}
