/*
 * Supplies EpgCacheDao by reading AppDatabase from its provider and asking EpgModule for the DAO;
 * the private constructor leaves create as the only way to build the factory.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.database.AppDatabase;
import alnera.ru.common.data.database.daos.epg.EpgCacheDao;

public final class EpgModule_ProvideEpgCacheDaoFactory implements Factory<EpgCacheDao> {
  private final EpgModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private EpgModule_ProvideEpgCacheDaoFactory(EpgModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EpgCacheDao get() {
    // The database provider is read on every get(), and nothing is cached here.
    return provideEpgCacheDao(module, appDatabaseProvider.get());
  }

  public static EpgModule_ProvideEpgCacheDaoFactory create(EpgModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new EpgModule_ProvideEpgCacheDaoFactory(module, appDatabaseProvider);
  }

  public static EpgCacheDao provideEpgCacheDao(EpgModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgCacheDao(appDatabase));
  }
}
