/*
 * Dagger factory for the PresetsRepository binding. get reads the SharedPreferences and the
 * favourites flow from their providers and passes them, with the module, to the static
 * providePresetsRepository. That method calls the module's @Provides method and rejects a null
 * result. create is the entry point that wires the three dependencies into a factory once. The
 * static method lets generated components build the value without a factory instance.
 */
package alnera.ru.presets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode;
import alnera.ru.common.domain.repositories.presets.PresetsRepository;
import android.content.SharedPreferences;
import kotlinx.coroutines.flow.Flow;

public final class PresetsModule_ProvidePresetsRepositoryFactory implements Factory<PresetsRepository> {
  private final PresetsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Flow<DisplayFavouritesMode>> displayFavouritesModeProvider;

  private PresetsModule_ProvidePresetsRepositoryFactory(PresetsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Flow<DisplayFavouritesMode>> displayFavouritesModeProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.displayFavouritesModeProvider = displayFavouritesModeProvider;
  }

  @Override
  public PresetsRepository get() {
    // The providers are asked anew on every call, so this factory caches nothing.
    return providePresetsRepository(module, sharedPreferencesProvider.get(), displayFavouritesModeProvider.get());
  }

  public static PresetsModule_ProvidePresetsRepositoryFactory create(PresetsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Flow<DisplayFavouritesMode>> displayFavouritesModeProvider) {
    return new PresetsModule_ProvidePresetsRepositoryFactory(module, sharedPreferencesProvider, displayFavouritesModeProvider);
  }

  public static PresetsRepository providePresetsRepository(PresetsModule instance, SharedPreferences sharedPreferences, Flow<DisplayFavouritesMode> displayFavouritesMode) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returned
    // null, because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providePresetsRepository(sharedPreferences, displayFavouritesMode));
  }
}
