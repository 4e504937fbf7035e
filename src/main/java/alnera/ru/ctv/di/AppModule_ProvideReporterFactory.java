/*
 * Dagger factory for the statistics Reporter: the factory keeps no instance, and each get calls
 * AppModule.provideReporter, which builds a new ReporterImpl. Any single-instance scoping has to
 * be applied outside this class.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.common.domain.statistic.Reporter;

public final class AppModule_ProvideReporterFactory implements Factory<Reporter> {
  private final AppModule module;

  private AppModule_ProvideReporterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Reporter get() {
    return provideReporter(module);
  }

  public static AppModule_ProvideReporterFactory create(AppModule module) {
    return new AppModule_ProvideReporterFactory(module);
  }

  public static Reporter provideReporter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReporter());
  }
}
