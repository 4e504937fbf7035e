/*
 * Supplies the language preferences file: get() takes the application Context from its provider
 * and the module opens language_shared_preferences in MODE_PRIVATE. Android hands back the same
 * SharedPreferences object for the same name within a process, so each get() sees the same stored
 * values.
 */
package alnera.ru.common.di.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class LanguageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LanguageModule module;

  private final Provider<Context> contextProvider;

  private LanguageModule_ProvideSharedPreferencesFactory(LanguageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static LanguageModule_ProvideSharedPreferencesFactory create(LanguageModule module, Provider<Context> contextProvider) {
    return new LanguageModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static SharedPreferences provideSharedPreferences(LanguageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
