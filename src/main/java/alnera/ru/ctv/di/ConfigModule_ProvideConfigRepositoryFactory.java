/*
 * Produces the ConfigRepository from alnera.ru.common.domain.repositories by handing ConfigModule
 * a Context resolved at call time. get() delegates to the static method, which adds a null check
 * around the module call.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.common.domain.repositories.ConfigRepository;
import android.content.Context;

/**
 * This ConfigRepository type differs from the alnera.ru.domain.config one that DataModule binds,
 * so the two are separate binding keys.
 */
public final class ConfigModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideConfigRepositoryFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    // The Context is looked up on every call and the module is asked again each time.
    return provideConfigRepository(module, contextProvider.get());
  }

  public static ConfigModule_ProvideConfigRepositoryFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideConfigRepositoryFactory(module, contextProvider);
  }

  public static ConfigRepository provideConfigRepository(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(context));
  }
}
