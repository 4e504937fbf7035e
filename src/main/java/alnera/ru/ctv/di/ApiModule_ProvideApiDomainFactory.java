/*
 * Dagger factory for the named api domain: each get calls ApiModule.provideApiDomain again, so the
 * next get sees a changed api_domain system property; a null result would throw.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiDomainFactory implements Factory<String> {
  private final ApiModule module;

  private ApiModule_ProvideApiDomainFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiDomain(module);
  }

  public static ApiModule_ProvideApiDomainFactory create(ApiModule module) {
    return new ApiModule_ProvideApiDomainFactory(module);
  }

  public static String provideApiDomain(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiDomain());
  }
}
