/*
 * Dagger factory for the PackInfoProvider binding: get() calls
 * PlaylistModule.provideBillingRepository, whose provider answers every purchase-flow request with
 * an empty map.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.common.di.PackInfoProvider;

public final class PlaylistModule_ProvideBillingRepositoryFactory implements Factory<PackInfoProvider> {
  private final PlaylistModule module;

  private PlaylistModule_ProvideBillingRepositoryFactory(PlaylistModule module) {
    this.module = module;
  }

  @Override
  public PackInfoProvider get() {
    return provideBillingRepository(module);
  }

  public static PlaylistModule_ProvideBillingRepositoryFactory create(PlaylistModule module) {
    return new PlaylistModule_ProvideBillingRepositoryFactory(module);
  }

  public static PackInfoProvider provideBillingRepository(PlaylistModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingRepository());
  }
}
