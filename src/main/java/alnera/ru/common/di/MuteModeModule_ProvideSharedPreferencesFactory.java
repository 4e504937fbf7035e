/*
 * Supplies the current mute mode preferences file: get() takes the application Context from its
 * provider and the module opens mute_mode_shared_preferences in MODE_PRIVATE. A file that does not
 * exist yet reads as empty, so a fresh install finds no stored values here.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class MuteModeModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MuteModeModule module;

  private final Provider<Context> contextProvider;

  private MuteModeModule_ProvideSharedPreferencesFactory(MuteModeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static MuteModeModule_ProvideSharedPreferencesFactory create(MuteModeModule module, Provider<Context> contextProvider) {
    return new MuteModeModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static SharedPreferences provideSharedPreferences(MuteModeModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
