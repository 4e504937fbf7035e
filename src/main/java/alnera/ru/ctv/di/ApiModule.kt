/*
 * Provides the API client of the common data layer: its headers, the api domain and the client
 * built on both. The api domain is the `api_domain` setting (a JVM system property); a full URL
 * with scheme there is used by ApiClient as the base URL.
 */
package alnera.ru.ctv.di

import android.content.Context
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.ctv.Others.UserAgent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    fun provideApiClientConfig(@ApplicationContext context: Context): ApiClientConfig =
        ApiClientConfig(mapOf("X-LHD-Agent" to UserAgent.getXLHDAgent(context)))

    @Provides
    fun provideApiClient(
        apiClientConfig: ApiClientConfig,
        @Named("api_domain") apiDomain: String,
    ): ApiClient = ApiClient(apiClientConfig, apiDomain)

    @Provides
    @Named("api_domain")
    fun provideApiDomain(): String = System.getProperty(API_DOMAIN_SETTING) ?: DEFAULT_API_DOMAIN

    companion object {
        const val API_DOMAIN_SETTING = "api_domain"
        const val DEFAULT_API_DOMAIN = "api.example.com"
    }
}
