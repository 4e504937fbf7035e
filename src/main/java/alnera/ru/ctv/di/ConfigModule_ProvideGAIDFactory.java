/*
 * Produces a String from ConfigModule.provideGAID, fed by a PresetsRepository instead of a
 * Context. get() resolves the repository first, then calls the module through the static method
 * with a null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.PresetsRepository;

public final class ConfigModule_ProvideGAIDFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private ConfigModule_ProvideGAIDFactory(ConfigModule module, Provider<PresetsRepository> presetsRepositoryProvider) {
    this.module = module;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
  }

  @Override
  public String get() {
    // The repository is resolved before the module call on every get(), and the resulting String
    // is not stored.
    return provideGAID(module, presetsRepositoryProvider.get());
  }

  public static ConfigModule_ProvideGAIDFactory create(ConfigModule module, Provider<PresetsRepository> presetsRepositoryProvider) {
    return new ConfigModule_ProvideGAIDFactory(module, presetsRepositoryProvider);
  }

  public static String provideGAID(ConfigModule instance, PresetsRepository presetsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGAID(presetsRepository));
  }
}
