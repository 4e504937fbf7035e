/*
 * Supplies EpgRepository by reading seven providers and passing their values, together with the
 * module, to EpgModule.provideEpgRepository. create builds the factory, get builds the repository,
 * and the static method checks that the module returned non-null.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.epg.EpgLocalSource;
import alnera.ru.common.data.repositories.epg.EpgRemoteSource;
import alnera.ru.common.data.repositories.epg.EpgValvoroSource;
import alnera.ru.common.domain.repositories.ConfigRepository;
import alnera.ru.common.domain.repositories.EpgRepository;
import alnera.ru.common.domain.utils.TimeUtil;

/**
 * Holds one provider field for each dependency of the repository, plus the module.
 */
public final class EpgModule_ProvideEpgRepositoryFactory implements Factory<EpgRepository> {
  private final EpgModule module;

  private final Provider<EpgLocalSource> epgLocalSourceProvider;

  private final Provider<EpgRemoteSource> epgRemoteSourceProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TimeUtil.TimeStrategy> timeStrategyProvider;

  private final Provider<EpgValvoroSource> epgValvoroSourceProvider;

  /**
   * Both flags are plain Boolean providers and differ only by the position they hold in the
   * constructor, in create and in the calls below.
   */
  private final Provider<Boolean> isMutedProvider;

  private final Provider<Boolean> isMergeValvoroProvider;

  /**
   * Stores the providers only; none is read until get().
   */
  private EpgModule_ProvideEpgRepositoryFactory(EpgModule module, Provider<EpgLocalSource> epgLocalSourceProvider, Provider<EpgRemoteSource> epgRemoteSourceProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<TimeUtil.TimeStrategy> timeStrategyProvider, Provider<EpgValvoroSource> epgValvoroSourceProvider, Provider<Boolean> isMutedProvider, Provider<Boolean> isMergeValvoroProvider) {
    this.module = module;
    this.epgLocalSourceProvider = epgLocalSourceProvider;
    this.epgRemoteSourceProvider = epgRemoteSourceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.timeStrategyProvider = timeStrategyProvider;
    this.epgValvoroSourceProvider = epgValvoroSourceProvider;
    this.isMutedProvider = isMutedProvider;
    this.isMergeValvoroProvider = isMergeValvoroProvider;
  }

  @Override
  public EpgRepository get() {
    // Every provider is read on each call and nothing is stored here, so each get() builds a new
    // repository. The argument order must match provideEpgRepository exactly, as the two Boolean
    // flags would swap without a compile error.
    return provideEpgRepository(module, epgLocalSourceProvider.get(), epgRemoteSourceProvider.get(), configRepositoryProvider.get(), timeStrategyProvider.get(), epgValvoroSourceProvider.get(), isMutedProvider.get(), isMergeValvoroProvider.get());
  }

  public static EpgModule_ProvideEpgRepositoryFactory create(EpgModule module, Provider<EpgLocalSource> epgLocalSourceProvider, Provider<EpgRemoteSource> epgRemoteSourceProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<TimeUtil.TimeStrategy> timeStrategyProvider, Provider<EpgValvoroSource> epgValvoroSourceProvider, Provider<Boolean> isMutedProvider, Provider<Boolean> isMergeValvoroProvider) {
    return new EpgModule_ProvideEpgRepositoryFactory(module, epgLocalSourceProvider, epgRemoteSourceProvider, configRepositoryProvider, timeStrategyProvider, epgValvoroSourceProvider, isMutedProvider, isMergeValvoroProvider);
  }

  /**
   * The boxed Boolean flags are unboxed when handed to the module's non-null Kotlin parameters, so
   * a null flag throws NullPointerException.
   */
  public static EpgRepository provideEpgRepository(EpgModule instance, EpgLocalSource epgLocalSource, EpgRemoteSource epgRemoteSource, ConfigRepository configRepository, TimeUtil.TimeStrategy timeStrategy, EpgValvoroSource epgValvoroSource, Boolean isMuted, Boolean isMergeValvoro) {
    // checkNotNullFromProvides throws if the module returns null, so a caller never receives a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgRepository(epgLocalSource, epgRemoteSource, configRepository, timeStrategy, epgValvoroSource, isMuted, isMergeValvoro));
  }
}
