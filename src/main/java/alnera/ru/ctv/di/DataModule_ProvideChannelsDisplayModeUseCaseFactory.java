/*
 * Provides ChannelsDisplayModeUseCase by giving DataModule a Context resolved at call time. The
 * module method forwards it to ManualDI. get() delegates to the static method, which null-checks
 * what comes back.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase;
import android.content.Context;

public final class DataModule_ProvideChannelsDisplayModeUseCaseFactory implements Factory<ChannelsDisplayModeUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideChannelsDisplayModeUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelsDisplayModeUseCase get() {
    // This class holds no use-case instance, so sharing one across consumers relies on the
    // @Singleton scope declared on the module method.
    return provideChannelsDisplayModeUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideChannelsDisplayModeUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideChannelsDisplayModeUseCaseFactory(module, contextProvider);
  }

  public static ChannelsDisplayModeUseCase provideChannelsDisplayModeUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsDisplayModeUseCase(context));
  }
}
