/*
 * Obtains a String from ConfigModule.providePlatform by supplying a Context resolved on each call.
 * get() passes it to the static method, where a null result raises NullPointerException.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;

public final class ConfigModule_ProvidePlatformFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvidePlatformFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The factory holds no result, so any caching of the platform value happens outside it or
    // inside the module.
    return providePlatform(module, contextProvider.get());
  }

  public static ConfigModule_ProvidePlatformFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvidePlatformFactory(module, contextProvider);
  }

  public static String providePlatform(ConfigModule instance, Context context) {
    // The null check runs on every call, not only the first.
    return Preconditions.checkNotNullFromProvides(instance.providePlatform(context));
  }
}
