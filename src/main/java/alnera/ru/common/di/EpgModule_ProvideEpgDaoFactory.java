/*
 * Supplies EpgDao through EpgModule.provideEpgDao, taking AppDatabase from its provider; create is
 * the only way to construct the factory.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.database.AppDatabase;
import alnera.ru.common.data.database.daos.epg.EpgDao;

public final class EpgModule_ProvideEpgDaoFactory implements Factory<EpgDao> {
  private final EpgModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private EpgModule_ProvideEpgDaoFactory(EpgModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EpgDao get() {
    // Each get() reads the provider anew and returns whatever DAO the module hands back, without
    // storing it.
    return provideEpgDao(module, appDatabaseProvider.get());
  }

  public static EpgModule_ProvideEpgDaoFactory create(EpgModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new EpgModule_ProvideEpgDaoFactory(module, appDatabaseProvider);
  }

  public static EpgDao provideEpgDao(EpgModule instance, AppDatabase appDatabase) {
    // A null from the module raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgDao(appDatabase));
  }
}
