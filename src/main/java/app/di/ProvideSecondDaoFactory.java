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
public final class ProvideSecondDaoFactory implements Factory<CategoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ProvideSecondDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryDao get() {
    return proxyProvideSecondDao(module, appDatabaseProvider);
  }

  public static CategoryDao provideSecondDao(DatabaseModule instance, AppDatabase appDatabase) {
    // If provideCategoryDao returns null, the call fails here with this message, so null is never
    // handed out as a DAO.
    return Preconditions.checkNotNull(instance.provideCategoryDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideSecondDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProvideSecondDaoFactory(module, appDatabaseProvider);
  }

  public static CategoryDao proxyProvideSecondDao(DatabaseModule instance,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is read on each call rather than once at construction.
    return provideSecondDao(instance, appDatabaseProvider.get());
  }
}
