/*
 * Dagger factory for AutoPauseDao that asks DataModule.providesAutoPauseDao for a DAO, using a
 * Context resolved from contextProvider at each get(); the factory itself stores only the module
 * and the provider.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.data.local.AutoPauseDao;
import android.content.Context;

public final class DataModule_ProvidesAutoPauseDaoFactory implements Factory<AutoPauseDao> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidesAutoPauseDaoFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoPauseDao get() {
    return providesAutoPauseDao(module, contextProvider.get());
  }

  public static DataModule_ProvidesAutoPauseDaoFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesAutoPauseDaoFactory(module, contextProvider);
  }

  /**
   * The check makes a null DAO from the module fail right away with NullPointerException.
   */
  public static AutoPauseDao providesAutoPauseDao(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAutoPauseDao(context));
  }
}
