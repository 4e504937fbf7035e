/*
 * Turns the install time module method into a Dagger Factory: get() asks the context provider for
 * a Context, passes it to the module and returns the function it builds, which reads
 * firstInstallTime on each invocation and divides milliseconds by 1000, so 5,432 ms becomes 5 s,
 * or gives 0 if the lookup throws.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class InstallTsModule_ProvideInstallTSFactory implements Factory<Function0<Long>> {
  private final InstallTsModule module;

  private final Provider<Context> contextProvider;

  private InstallTsModule_ProvideInstallTSFactory(InstallTsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Function0<Long> get() {
    return provideInstallTS(module, contextProvider.get());
  }

  public static InstallTsModule_ProvideInstallTSFactory create(InstallTsModule module, Provider<Context> contextProvider) {
    return new InstallTsModule_ProvideInstallTSFactory(module, contextProvider);
  }

  public static Function0<Long> provideInstallTS(InstallTsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstallTS(context));
  }
}
