/*
 * Dagger factory for the named languages list: each get rebuilds the iso names of the offered
 * languages through AppModule.provideLanguages, with a null result rejected by the static helper.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class AppModule_ProvideLanguagesFactory implements Factory<List<String>> {
  private final AppModule module;

  private AppModule_ProvideLanguagesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return provideLanguages(module);
  }

  public static AppModule_ProvideLanguagesFactory create(AppModule module) {
    return new AppModule_ProvideLanguagesFactory(module);
  }

  public static List<String> provideLanguages(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguages());
  }
}
