/*
 * Builds the mute mode local source: get() pulls the current preferences, the older preferences
 * and the install time function from their providers, in that order, and passes them to the module
 * method. This class holds no instance of its own, so every get() calls the module again.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.mute.MuteModeLocalSource;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class MuteModeModule_ProvideMuteModeLocalSourceFactory implements Factory<MuteModeLocalSource> {
  private final MuteModeModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferences> oldSharedPreferencesProvider;

  private final Provider<Function0<Long>> installTsProvider;

  /**
   * The two SharedPreferences providers share a type, so only their position tells them apart;
   * passing them in the opposite order compiles and would swap current and older data.
   */
  private MuteModeModule_ProvideMuteModeLocalSourceFactory(MuteModeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> oldSharedPreferencesProvider, Provider<Function0<Long>> installTsProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.oldSharedPreferencesProvider = oldSharedPreferencesProvider;
    this.installTsProvider = installTsProvider;
  }

  @Override
  public MuteModeLocalSource get() {
    return provideMuteModeLocalSource(module, sharedPreferencesProvider.get(), oldSharedPreferencesProvider.get(), installTsProvider.get());
  }

  public static MuteModeModule_ProvideMuteModeLocalSourceFactory create(MuteModeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> oldSharedPreferencesProvider, Provider<Function0<Long>> installTsProvider) {
    return new MuteModeModule_ProvideMuteModeLocalSourceFactory(module, sharedPreferencesProvider, oldSharedPreferencesProvider, installTsProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static MuteModeLocalSource provideMuteModeLocalSource(MuteModeModule instance, SharedPreferences sharedPreferences, SharedPreferences oldSharedPreferences, Function0<Long> installTs) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteModeLocalSource(sharedPreferences, oldSharedPreferences, installTs));
  }
}
