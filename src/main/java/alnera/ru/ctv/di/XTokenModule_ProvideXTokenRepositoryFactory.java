/*
 * Dagger factory for XTokenRepository: get() calls XTokenModule.provideXTokenRepository, which
 * constructs a new XTokenRepository with no arguments.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alnera.ru.di.repository.XTokenRepository;

public final class XTokenModule_ProvideXTokenRepositoryFactory implements Factory<XTokenRepository> {
  private final XTokenModule module;

  private XTokenModule_ProvideXTokenRepositoryFactory(XTokenModule module) {
    this.module = module;
  }

  @Override
  public XTokenRepository get() {
    return provideXTokenRepository(module);
  }

  public static XTokenModule_ProvideXTokenRepositoryFactory create(XTokenModule module) {
    return new XTokenModule_ProvideXTokenRepositoryFactory(module);
  }

  public static XTokenRepository provideXTokenRepository(XTokenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXTokenRepository());
  }
}
