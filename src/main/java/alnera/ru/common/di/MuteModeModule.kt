/*
 * Provides the mute mode chain: its two SharedPreferences (the current one and the one older
 * versions wrote), the service, the local and remote sources and the repository.
 */
package alnera.ru.common.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.mute.MuteModeService
import alnera.ru.common.data.repositories.mute.MuteModeLocalSource
import alnera.ru.common.data.repositories.mute.MuteModeRemoteSource
import alnera.ru.common.data.repositories.mute.MuteModeRepositoryImpl
import alnera.ru.common.domain.repositories.MuteModeRepository

/**
 * All bindings here except is_muted are singletons, so the local source, remote source and
 * repository share one instance of each preferences file and of the service, and all three receive
 * the same install_ts function.
 */
@Module
@InstallIn(SingletonComponent::class)
class MuteModeModule {

    @Provides
    @Singleton
    @Named("mute_mode_shared_preferences")
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("mute_mode_shared_preferences", Context.MODE_PRIVATE)

    /**
     * Changing the file name would open a different, empty preferences file, so values stored
     * under this name would no longer be read.
     */
    @Provides
    @Singleton
    @Named("mute_shared_preferences")
    fun provideOldAndroidDataSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("mute_shared_preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideMuteModeService(apiClient: ApiClient): MuteModeService =
        apiClient.create(MuteModeService::class.java)

    /**
     * Both preferences arguments have the same type, so swapping them still compiles; the
     * constructor takes the current file first and the older one second.
     */
    @Provides
    @Singleton
    fun provideMuteModeLocalSource(
        @Named("mute_mode_shared_preferences") sharedPreferences: SharedPreferences,
        @Named("mute_shared_preferences") oldSharedPreferences: SharedPreferences,
        @Named("install_ts") installTs: () -> Long,
    ): MuteModeLocalSource = MuteModeLocalSource(sharedPreferences, oldSharedPreferences, installTs)

    @Provides
    @Singleton
    fun provideMuteModeRemoteSource(
        muteModeService: MuteModeService,
        apiClientConfig: ApiClientConfig,
        @Named("install_ts") installTs: () -> Long,
    ): MuteModeRemoteSource = MuteModeRemoteSource(muteModeService, apiClientConfig, installTs)

    @Provides
    @Singleton
    fun provideMuteModeRepository(
        muteModeLocalSource: MuteModeLocalSource,
        muteModeRemoteSource: MuteModeRemoteSource,
        @Named("install_ts") installTs: () -> Long,
        @Named("is_valvoro_enabled") isValvoroEnabled: Boolean,
    ): MuteModeRepository = MuteModeRepositoryImpl(muteModeLocalSource, muteModeRemoteSource, installTs, isValvoroEnabled)

    /**
     * Each call of the returned function reads the stored activation status; false while none is
     * stored.
     */
    @Provides
    @Singleton
    fun provideActivateStatus(muteModeRepository: MuteModeRepository): () -> Boolean = {
        muteModeRepository.getActivateStatus().invoke() ?: false
    }

    /**
     * Unscoped, so isMuted() runs again for each injection; a holder keeps the value read when it
     * was built and does not see later changes, unlike the activate status function above, which
     * reads on every call.
     */
    @Provides
    @Named("is_muted")
    fun provideIsMuted(muteModeRepository: MuteModeRepository): Boolean = muteModeRepository.isMuted()
}
