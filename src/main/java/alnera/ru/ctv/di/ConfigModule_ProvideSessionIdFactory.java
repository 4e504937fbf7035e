/*
 * Wraps ConfigModule.provideSessionId, the only factory here with no injected dependency. get()
 * calls the static method, which null-checks the module's String.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideSessionIdFactory implements Factory<String> {
  private final ConfigModule module;

  private ConfigModule_ProvideSessionIdFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // With no stored value, every get() asks the module again for a session id.
    return provideSessionId(module);
  }

  public static ConfigModule_ProvideSessionIdFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSessionIdFactory(module);
  }

  public static String provideSessionId(ConfigModule instance) {
    // A null id fails here with NullPointerException instead of propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionId());
  }
}
