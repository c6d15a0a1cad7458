/*
 * get() calls proxyProvideContactDao, which reads an AppDatabase from the provider and gives it to
 * provideContactDao, where the module builds the DAO and a null result is refused. The constructor
 * and create() just keep the module and provider. The module is asked again on each get(), so this
 * class does not decide whether one ContactDao is shared; DatabaseModule and the provider do.
 */
package app.di;

import com.brivirio.and.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dao.ContactDao;
import javax.inject.Provider;

/**
 * Supplies the ContactDao from DatabaseModule. The database comes from the injected provider on
 * every get call, and this factory keeps no database itself.
 */
public final class ProvideContactDaoFactory implements Factory<ContactDao> {
  /**
   * Module whose provideContactDao is called on each get().
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ProvideContactDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ContactDao get() {
    // Shares the static path, so the null check is the same with or without an instance.
    return proxyProvideContactDao(module, appDatabaseProvider);
  }

  public static ContactDao provideContactDao(DatabaseModule instance, AppDatabase appDatabase) {
    // If provideContactDao returns null, the call fails here with this message, so null is never
    // handed out as a DAO.
    return Preconditions.checkNotNull(instance.provideContactDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that only stores its arguments and calls nothing.
   */
  public static ProvideContactDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProvideContactDaoFactory(module, appDatabaseProvider);
  }

  public static ContactDao proxyProvideContactDao(DatabaseModule instance,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is read on each call rather than once at construction.
    return provideContactDao(instance, appDatabaseProvider.get());
  }
}
