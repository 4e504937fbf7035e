/*
 * Yields a String from ConfigModule.provideInstallationId, using a Context fetched from the
 * provider at call time. get() delegates to the static method, which refuses a null result.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;

/**
 * This factory, like the device-id, GAID, platform and session-id factories, is typed only as
 * String.
 */
public final class ConfigModule_ProvideInstallationIdFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideInstallationIdFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each call resolves the Context and invokes the module anew, so nothing here keeps the id
    // stable across calls.
    return provideInstallationId(module, contextProvider.get());
  }

  public static ConfigModule_ProvideInstallationIdFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideInstallationIdFactory(module, contextProvider);
  }

  public static String provideInstallationId(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstallationId(context));
  }
}
