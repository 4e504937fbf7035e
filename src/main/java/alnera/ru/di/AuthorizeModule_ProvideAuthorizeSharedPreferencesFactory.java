/*
 * Supplies the authorization SharedPreferences. get() takes a Context from its provider and calls
 * the static provideAuthorizeSharedPreferences, which runs the module's method and rejects null
 * through Preconditions.checkNotNullFromProvides. The factory is built only through create.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthorizeModule module;

  private final Provider<Context> contextProvider;

  private AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory(AuthorizeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call goes back to the module, which opens the preferences under AUTH_SHARED_PREFS_KEY
    // again.
    return provideAuthorizeSharedPreferences(module, contextProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory create(AuthorizeModule module, Provider<Context> contextProvider) {
    return new AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideAuthorizeSharedPreferences(AuthorizeModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeSharedPreferences(context));
  }
}
