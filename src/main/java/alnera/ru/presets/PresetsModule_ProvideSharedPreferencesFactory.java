/*
 * Dagger factory for the SharedPreferences binding. get takes the application context from its
 * provider and passes it, with the module, to the static provideSharedPreferences. That method
 * calls the module's @Provides method and throws if it returns null.
 */
package alnera.ru.presets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class PresetsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PresetsModule module;

  private final Provider<Context> contextProvider;

  private PresetsModule_ProvideSharedPreferencesFactory(PresetsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // There is no caching here; the @Singleton scope of the component keeps one instance.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static PresetsModule_ProvideSharedPreferencesFactory create(PresetsModule module, Provider<Context> contextProvider) {
    return new PresetsModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(PresetsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
