/*
 * Dagger factory for EpgLocalSourceStrategy with no dependency beyond the EpgModule: get() calls
 * provideEpgLocalSourceStrategy, which answers START_IN_DAY.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.common.data.utils.epg.EpgLocalSourceStrategy;

public final class EpgModule_ProvideEpgLocalSourceStrategyFactory implements Factory<EpgLocalSourceStrategy> {
  private final EpgModule module;

  private EpgModule_ProvideEpgLocalSourceStrategyFactory(EpgModule module) {
    this.module = module;
  }

  @Override
  public EpgLocalSourceStrategy get() {
    return provideEpgLocalSourceStrategy(module);
  }

  public static EpgModule_ProvideEpgLocalSourceStrategyFactory create(EpgModule module) {
    return new EpgModule_ProvideEpgLocalSourceStrategyFactory(module);
  }

  /**
   * The enum constant passes the non-null check; a module method returning null would throw
   * NullPointerException here.
   */
  public static EpgLocalSourceStrategy provideEpgLocalSourceStrategy(EpgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgLocalSourceStrategy());
  }
}
