/*
 * Provides the authorization services, their SharedPreferences and the repository built on them.
 */
package alnera.ru.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import alnera.ru.AUTH_SHARED_PREFS_KEY
import alnera.ru.AuthorizeLocalSource
import alnera.ru.AuthorizeRemoteSource
import alnera.ru.AuthorizeRepositoryImpl
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.request.authorization.device.DeviceAuthorizationService
import alnera.ru.common.data.api.request.authorization.fingerprint.FingerPrintService
import alnera.ru.common.data.api.request.authorization.tv.AuthorizationTVService
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoService
import alnera.ru.common.domain.repositories.AuthorizeRepository

@Module
@InstallIn(SingletonComponent::class)
class AuthorizeModule {

    /**
     * Each service is an implementation of its interface, made by the injected ApiClient; the next
     * three methods follow the same pattern.
     */
    @Provides
    fun provideDeviceAuthorizationService(apiClient: ApiClient): DeviceAuthorizationService =
        apiClient.create(DeviceAuthorizationService::class.java)

    @Provides
    fun provideAuthorizationTVService(apiClient: ApiClient): AuthorizationTVService =
        apiClient.create(AuthorizationTVService::class.java)

    @Provides
    fun provideFingerService(apiClient: ApiClient): FingerPrintService =
        apiClient.create(FingerPrintService::class.java)

    @Provides
    fun provideUserInfoService(apiClient: ApiClient): UserInfoService =
        apiClient.create(UserInfoService::class.java)

    /**
     * Opens the private preferences file named by AUTH_SHARED_PREFS_KEY. ManualDI opens the same
     * name for the subscription view model's AuthorizeLocalSource, so Hilt users and that screen
     * read the same stored values.
     */
    @Provides
    @Singleton
    @Named(AUTH_SHARED_PREFS_KEY)
    fun provideAuthorizeSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(AUTH_SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Binds the AuthorizeRepository interface to AuthorizeRepositoryImpl over the remote and local
     * sources, which Hilt resolves elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideAuthorizeRepository(
        authorizeRemoteSource: AuthorizeRemoteSource,
        authorizeLocalSource: AuthorizeLocalSource,
    ): AuthorizeRepository = AuthorizeRepositoryImpl(authorizeRemoteSource, authorizeLocalSource)
}
