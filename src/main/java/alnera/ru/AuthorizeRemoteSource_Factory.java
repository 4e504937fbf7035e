/*
 * Builds AuthorizeRemoteSource objects from eight providers held by the factory. The constructor
 * is private, so create is the only way to make a factory, and it only stores the providers.
 * Nothing is resolved until get runs. Each get call pulls one value from every provider and hands
 * them to newInstance, which calls the AuthorizeRemoteSource constructor. newInstance can also be
 * called directly with ready values, without going through the providers.
 */
package alnera.ru;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClientConfig;
import alnera.ru.common.data.api.request.authorization.device.DeviceAuthorizationService;
import alnera.ru.common.data.api.request.authorization.fingerprint.FingerPrintService;
import alnera.ru.common.data.api.request.authorization.tv.AuthorizationTVService;
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoService;
import alnera.ru.common.domain.repositories.presets.PresetsRepository;
import alnera.ru.di.usecase.XTokenUseCase;

public final class AuthorizeRemoteSource_Factory implements Factory<AuthorizeRemoteSource> {
  /**
   * The providers are stored unresolved, so each dependency is requested only when get runs, not
   * when the factory is built.
   */
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider;

  private final Provider<AuthorizeLocalSource> authorizeLocalSourceProvider;

  private final Provider<AuthorizationTVService> authorizationTVServiceProvider;

  private final Provider<FingerPrintService> fingerPrintServiceProvider;

  private final Provider<UserInfoService> userInfoServiceProvider;

  private final Provider<XTokenUseCase> xTokenUseCaseProvider;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  /**
   * The parameter order here, in create and in newInstance must match the AuthorizeRemoteSource
   * constructor, because every call passes the values by position.
   */
  private AuthorizeRemoteSource_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider,
      Provider<AuthorizationTVService> authorizationTVServiceProvider,
      Provider<FingerPrintService> fingerPrintServiceProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<XTokenUseCase> xTokenUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.deviceAuthorizationServiceProvider = deviceAuthorizationServiceProvider;
    this.authorizeLocalSourceProvider = authorizeLocalSourceProvider;
    this.authorizationTVServiceProvider = authorizationTVServiceProvider;
    this.fingerPrintServiceProvider = fingerPrintServiceProvider;
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.xTokenUseCaseProvider = xTokenUseCaseProvider;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
  }

  @Override
  public AuthorizeRemoteSource get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order. If
    // one throws, the later ones are not asked and no instance is made. Every call builds a new
    // AuthorizeRemoteSource, and whether its dependencies are shared is up to each provider.
    return newInstance(apiClientConfigProvider.get(), deviceAuthorizationServiceProvider.get(), authorizeLocalSourceProvider.get(), authorizationTVServiceProvider.get(), fingerPrintServiceProvider.get(), userInfoServiceProvider.get(), xTokenUseCaseProvider.get(), presetsRepositoryProvider.get());
  }

  /**
   * Does no null checks, so a null provider fails only later, when get dereferences it.
   */
  public static AuthorizeRemoteSource_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider,
      Provider<AuthorizationTVService> authorizationTVServiceProvider,
      Provider<FingerPrintService> fingerPrintServiceProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<XTokenUseCase> xTokenUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider) {
    return new AuthorizeRemoteSource_Factory(apiClientConfigProvider, deviceAuthorizationServiceProvider, authorizeLocalSourceProvider, authorizationTVServiceProvider, fingerPrintServiceProvider, userInfoServiceProvider, xTokenUseCaseProvider, presetsRepositoryProvider);
  }

  public static AuthorizeRemoteSource newInstance(ApiClientConfig apiClientConfig,
      DeviceAuthorizationService deviceAuthorizationService,
      AuthorizeLocalSource authorizeLocalSource,
      AuthorizationTVService authorizationTVService, FingerPrintService fingerPrintService,
      UserInfoService userInfoService, XTokenUseCase xTokenUseCase,
      PresetsRepository presetsRepository) {
    // Passes the arguments through unchanged with no checks of its own, leaving any validation to
    // the AuthorizeRemoteSource constructor.
    return new AuthorizeRemoteSource(apiClientConfig, deviceAuthorizationService, authorizeLocalSource, authorizationTVService, fingerPrintService, userInfoService, xTokenUseCase, presetsRepository);
  }
}
