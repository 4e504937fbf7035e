/*
 * Creates the AutoPauseRepository by resolving a Context and an AutoPauseDao, then calling
 * DataModule.provideAutoPauseRepository. That method builds AutoPauseRepositoryImpl around the
 * DAO. get() feeds both dependencies to the static method, which null-checks the result.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.data.local.AutoPauseDao;
import alnera.ru.domain.repositories.AutoPauseRepository;
import android.content.Context;

public final class DataModule_ProvideAutoPauseRepositoryFactory implements Factory<AutoPauseRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AutoPauseDao> autoPauseDaoProvider;

  private DataModule_ProvideAutoPauseRepositoryFactory(DataModule module, Provider<Context> contextProvider, Provider<AutoPauseDao> autoPauseDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.autoPauseDaoProvider = autoPauseDaoProvider;
  }

  @Override
  public AutoPauseRepository get() {
    // The arguments are evaluated left to right: Context first, then the DAO. This class keeps no
    // repository between calls.
    return provideAutoPauseRepository(module, contextProvider.get(), autoPauseDaoProvider.get());
  }

  public static DataModule_ProvideAutoPauseRepositoryFactory create(DataModule module, Provider<Context> contextProvider, Provider<AutoPauseDao> autoPauseDaoProvider) {
    return new DataModule_ProvideAutoPauseRepositoryFactory(module, contextProvider, autoPauseDaoProvider);
  }

  public static AutoPauseRepository provideAutoPauseRepository(DataModule instance, Context context, AutoPauseDao autoPauseDao) {
    // Calling this static method directly skips the providers but still goes through the module
    // and the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideAutoPauseRepository(context, autoPauseDao));
  }
}
