/*
 * Dagger factory for the favourites display mode flow: each get calls
 * AppModule.provideDisplayFavouritesMode through a static helper that throws on null. That
 * produces a new single-value flow of the configured mode on each call. The module given to create
 * serves every later get.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode;
import kotlinx.coroutines.flow.Flow;

public final class AppModule_ProvideDisplayFavouritesModeFactory implements Factory<Flow<DisplayFavouritesMode>> {
  private final AppModule module;

  private AppModule_ProvideDisplayFavouritesModeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Flow<DisplayFavouritesMode> get() {
    return provideDisplayFavouritesMode(module);
  }

  public static AppModule_ProvideDisplayFavouritesModeFactory create(AppModule module) {
    return new AppModule_ProvideDisplayFavouritesModeFactory(module);
  }

  public static Flow<DisplayFavouritesMode> provideDisplayFavouritesMode(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDisplayFavouritesMode());
  }
}
