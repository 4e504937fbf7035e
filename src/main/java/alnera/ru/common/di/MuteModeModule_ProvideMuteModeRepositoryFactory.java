/*
 * Assembles the mute mode repository: get() resolves the local source, the remote source, the
 * install time function and the is_valvoro_enabled flag from four providers and passes them to the
 * module, which builds the repository implementation and returns it as the MuteModeRepository
 * interface. Nothing is cached here, so each get() asks the module for a new repository.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.mute.MuteModeLocalSource;
import alnera.ru.common.data.repositories.mute.MuteModeRemoteSource;
import alnera.ru.common.domain.repositories.MuteModeRepository;
import kotlin.jvm.functions.Function0;

public final class MuteModeModule_ProvideMuteModeRepositoryFactory implements Factory<MuteModeRepository> {
  private final MuteModeModule module;

  private final Provider<MuteModeLocalSource> muteModeLocalSourceProvider;

  private final Provider<MuteModeRemoteSource> muteModeRemoteSourceProvider;

  private final Provider<Function0<Long>> installTsProvider;

  /**
   * The flag arrives as a boxed Boolean; it is read once per get() and fixed in the repository
   * built by that call.
   */
  private final Provider<Boolean> isValvoroEnabledProvider;

  private MuteModeModule_ProvideMuteModeRepositoryFactory(MuteModeModule module, Provider<MuteModeLocalSource> muteModeLocalSourceProvider, Provider<MuteModeRemoteSource> muteModeRemoteSourceProvider, Provider<Function0<Long>> installTsProvider, Provider<Boolean> isValvoroEnabledProvider) {
    this.module = module;
    this.muteModeLocalSourceProvider = muteModeLocalSourceProvider;
    this.muteModeRemoteSourceProvider = muteModeRemoteSourceProvider;
    this.installTsProvider = installTsProvider;
    this.isValvoroEnabledProvider = isValvoroEnabledProvider;
  }

  @Override
  public MuteModeRepository get() {
    return provideMuteModeRepository(module, muteModeLocalSourceProvider.get(), muteModeRemoteSourceProvider.get(), installTsProvider.get(), isValvoroEnabledProvider.get());
  }

  public static MuteModeModule_ProvideMuteModeRepositoryFactory create(MuteModeModule module, Provider<MuteModeLocalSource> muteModeLocalSourceProvider, Provider<MuteModeRemoteSource> muteModeRemoteSourceProvider, Provider<Function0<Long>> installTsProvider, Provider<Boolean> isValvoroEnabledProvider) {
    return new MuteModeModule_ProvideMuteModeRepositoryFactory(module, muteModeLocalSourceProvider, muteModeRemoteSourceProvider, installTsProvider, isValvoroEnabledProvider);
  }

  /**
   * The boxed flag is passed to a Kotlin parameter of non-null Boolean type, so a null flag fails
   * on unboxing; checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static MuteModeRepository provideMuteModeRepository(MuteModeModule instance, MuteModeLocalSource muteModeLocalSource, MuteModeRemoteSource muteModeRemoteSource, Function0<Long> installTs, Boolean isValvoroEnabled) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteModeRepository(muteModeLocalSource, muteModeRemoteSource, installTs, isValvoroEnabled));
  }
}
