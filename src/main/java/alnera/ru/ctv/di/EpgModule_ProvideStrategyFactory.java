/*
 * Supplies the TimeUtil.TimeStrategy binding by asking EpgModule.provideStrategy, which returns
 * DEVICE; the factory needs no other dependency and keeps no state beyond the module.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.common.domain.utils.TimeUtil;

public final class EpgModule_ProvideStrategyFactory implements Factory<TimeUtil.TimeStrategy> {
  private final EpgModule module;

  private EpgModule_ProvideStrategyFactory(EpgModule module) {
    this.module = module;
  }

  @Override
  public TimeUtil.TimeStrategy get() {
    return provideStrategy(module);
  }

  public static EpgModule_ProvideStrategyFactory create(EpgModule module) {
    return new EpgModule_ProvideStrategyFactory(module);
  }

  /**
   * Non-null check on the module result; null would throw NullPointerException.
   */
  public static TimeUtil.TimeStrategy provideStrategy(EpgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStrategy());
  }
}
