/*
 * Supplies the activate status function: get() takes the repository from its provider and hands it
 * to the module, whose lambda calls getActivateStatus() and invokes the result on every call,
 * turning a null status into false.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.MuteModeRepository;
import kotlin.jvm.functions.Function0;

public final class MuteModeModule_ProvideActivateStatusFactory implements Factory<Function0<Boolean>> {
  private final MuteModeModule module;

  private final Provider<MuteModeRepository> muteModeRepositoryProvider;

  private MuteModeModule_ProvideActivateStatusFactory(MuteModeModule module, Provider<MuteModeRepository> muteModeRepositoryProvider) {
    this.module = module;
    this.muteModeRepositoryProvider = muteModeRepositoryProvider;
  }

  @Override
  public Function0<Boolean> get() {
    return provideActivateStatus(module, muteModeRepositoryProvider.get());
  }

  public static MuteModeModule_ProvideActivateStatusFactory create(MuteModeModule module, Provider<MuteModeRepository> muteModeRepositoryProvider) {
    return new MuteModeModule_ProvideActivateStatusFactory(module, muteModeRepositoryProvider);
  }

  /**
   * Static form that needs no factory instance; checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static Function0<Boolean> provideActivateStatus(MuteModeModule instance, MuteModeRepository muteModeRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivateStatus(muteModeRepository));
  }
}
