/*
 * Supplies OnboardingUseCase by giving DataModule a Context from the provider. The module method
 * obtains the use case from ManualDI. get() delegates to the static method, which throws if the
 * result is null.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase;
import android.content.Context;

public final class DataModule_ProvideOnboardingUseCaseFactory implements Factory<OnboardingUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideOnboardingUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingUseCase get() {
    // This class keeps no use-case instance between calls, so every get() resolves the Context and
    // asks the module again.
    return provideOnboardingUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideOnboardingUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideOnboardingUseCaseFactory(module, contextProvider);
  }

  public static OnboardingUseCase provideOnboardingUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingUseCase(context));
  }
}
