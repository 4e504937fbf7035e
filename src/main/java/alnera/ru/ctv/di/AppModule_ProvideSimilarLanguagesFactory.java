/*
 * Dagger factory for the named similar languages map: each get rebuilds the map through
 * AppModule.provideSimilarLanguages. If similar languages exist while the offered list is empty,
 * first() throws NoSuchElementException.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;

public final class AppModule_ProvideSimilarLanguagesFactory implements Factory<Map<String, String>> {
  private final AppModule module;

  private AppModule_ProvideSimilarLanguagesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideSimilarLanguages(module);
  }

  public static AppModule_ProvideSimilarLanguagesFactory create(AppModule module) {
    return new AppModule_ProvideSimilarLanguagesFactory(module);
  }

  public static Map<String, String> provideSimilarLanguages(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimilarLanguages());
  }
}
