/*
 * Supplies FavouritesRepository by resolving a Context and calling
 * DataModule.provideFavouritesRepository, which forwards to ManualDI. get() delegates to the
 * static method, where a null repository raises NullPointerException.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.repositories.FavouritesRepository;
import android.content.Context;

public final class DataModule_ProvideFavouritesRepositoryFactory implements Factory<FavouritesRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideFavouritesRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouritesRepository get() {
    // No instance is cached here, so keeping a single favourites store rests on the module
    // method's @Singleton scope.
    return provideFavouritesRepository(module, contextProvider.get());
  }

  public static DataModule_ProvideFavouritesRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideFavouritesRepositoryFactory(module, contextProvider);
  }

  public static FavouritesRepository provideFavouritesRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesRepository(context));
  }
}
