/*
 * Provides the programme guide chain: the EPG DAOs of the common database, the EPG service, the
 * ads module that serves the showcase guide, and the repository built on the local, remote and
 * showcase sources.
 */
package alnera.ru.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import tv.alnera.adsmodule.AdsModule
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.epg.EpgService
import alnera.ru.common.data.database.AppDatabase
import alnera.ru.common.data.database.daos.epg.EpgCacheDao
import alnera.ru.common.data.database.daos.epg.EpgDao
import alnera.ru.common.data.repositories.epg.EpgLocalSource
import alnera.ru.common.data.repositories.epg.EpgRemoteSource
import alnera.ru.common.data.repositories.epg.EpgRepositoryImpl
import alnera.ru.common.data.repositories.epg.EpgValvoroSource
import alnera.ru.common.domain.repositories.ConfigRepository
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.TimeUtil

/**
 * Installed in the singleton component, yet only the repository is scoped; every other provider
 * here runs again each time its type is injected.
 */
@Module
@InstallIn(SingletonComponent::class)
class EpgModule {

    /**
     * The DAO comes from the AppDatabase passed in, not from a database built here.
     */
    @Provides
    fun provideEpgDao(appDatabase: AppDatabase): EpgDao = appDatabase.epgDao()

    @Provides
    fun provideEpgCacheDao(appDatabase: AppDatabase): EpgCacheDao = appDatabase.epgCacheDao()

    /**
     * Unscoped like the DAOs, so a new EpgService is created for each injection.
     */
    @Provides
    fun provideEpgService(apiClient: ApiClient): EpgService = apiClient.create(EpgService::class.java)

    /**
     * Each injection builds a fresh AdsModule from the shared request headers and the api_domain
     * string, since this provider carries no scope.
     */
    @Provides
    fun provideAdsModuleV2(
        apiClientConfig: ApiClientConfig,
        @Named("api_domain") apiDomain: String,
    ): AdsModule = AdsModule(apiClientConfig.headersMap, apiDomain)

    @Provides
    @Singleton
    fun provideEpgRepository(
        epgLocalSource: EpgLocalSource,
        epgRemoteSource: EpgRemoteSource,
        configRepository: ConfigRepository,
        timeStrategy: TimeUtil.TimeStrategy,
        epgValvoroSource: EpgValvoroSource,
        @Named("is_muted") isMuted: Boolean,
        @Named("is_merge_valvoro") isMergeValvoro: Boolean,
    ): EpgRepository = EpgRepositoryImpl(
        epgLocalSource,
        epgRemoteSource,
        configRepository,
        timeStrategy,
        epgValvoroSource,
        isMuted,
        isMergeValvoro,
    )
}
