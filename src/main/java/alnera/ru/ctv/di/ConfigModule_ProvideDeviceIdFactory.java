/*
 * Yields a String from ConfigModule.provideDeviceId, given a Context resolved at call time. get()
 * routes through the static method, which turns a null result into a NullPointerException.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;

/**
 * The binding is a plain String with no qualifier on this class. Other ConfigModule factories also
 * produce Strings, and nothing here tells them apart.
 */
public final class ConfigModule_ProvideDeviceIdFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideDeviceIdFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // No value is stored, so each get() asks the module again with a freshly resolved Context.
    return provideDeviceId(module, contextProvider.get());
  }

  public static ConfigModule_ProvideDeviceIdFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideDeviceIdFactory(module, contextProvider);
  }

  public static String provideDeviceId(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId(context));
  }
}
