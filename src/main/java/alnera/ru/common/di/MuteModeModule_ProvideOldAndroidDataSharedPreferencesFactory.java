/*
 * Supplies the preferences file named mute_shared_preferences, which the mute mode local source
 * receives as its older data: get() takes the application Context from its provider and the module
 * opens the file in MODE_PRIVATE. Android returns the same SharedPreferences object for the same
 * name within a process, so repeated get() calls share its contents.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MuteModeModule module;

  private final Provider<Context> contextProvider;

  private MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory(MuteModeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideOldAndroidDataSharedPreferences(module, contextProvider.get());
  }

  public static MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory create(MuteModeModule module, Provider<Context> contextProvider) {
    return new MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideOldAndroidDataSharedPreferences(MuteModeModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOldAndroidDataSharedPreferences(context));
  }
}
