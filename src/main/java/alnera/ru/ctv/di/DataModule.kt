/*
 * The TV app's data stack (Rx playlist, config, presets, use cases) as Hilt bindings. Each binding
 * takes the application context and hands it to ManualDI, which builds the stack once, so the
 * screens that ManualDI serves directly share the same objects.
 */
package alnera.ru.ctv.di

import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.data.repository.AutoPauseRepositoryImpl
import alnera.ru.domain.ManualDI
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.repositories.AutoPauseRepository
import alnera.ru.domain.repositories.ConfigCategoryRepository
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.LastViewedChannelUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.domain.valvoro.ValvoroUseCase
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    /**
     * ConfigModule's GAID factory asks for this same PresetsRepository type, so in a shared
     * component it reads through this singleton.
     */
    @Provides
    @Singleton
    fun providePresetsRepository(@ApplicationContext context: Context): PresetsRepository =
        ManualDI.providePresetsRepository(context)

    @Provides
    @Singleton
    fun providePlaylistRepository(@ApplicationContext context: Context): PlaylistRepository =
        ManualDI.providePlaylistRepository(context)

    @Provides
    @Singleton
    fun provideConfigCategoryRepository(@ApplicationContext context: Context): ConfigCategoryRepository =
        ManualDI.provideConfigCategoryRepository(context)

    @Provides
    @Singleton
    fun provideFavouritesRepository(@ApplicationContext context: Context): FavouritesRepository =
        ManualDI.provideFavouritesRepository(context)

    @Provides
    @Singleton
    fun provideLastViewedChannelUseCase(@ApplicationContext context: Context): LastViewedChannelUseCase =
        ManualDI.provideLastViewedChannelUseCase(context)

    /**
     * This alnera.ru.domain.config.ConfigRepository is a different type from the
     * alnera.ru.common.domain.repositories.ConfigRepository that ConfigModule provides. Injecting
     * one never yields the other.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(@ApplicationContext context: Context): ConfigRepository =
        ManualDI.provideConfigRepository(context)

    /**
     * ConditionsData is a model object, yet it is held as a singleton, so every consumer shares
     * one instance and sees any state it carries.
     */
    @Provides
    @Singleton
    fun provideConditionsData(@ApplicationContext context: Context): ConditionsData =
        ManualDI.provideConditionsData(context)

    /**
     * If ManualDI returns null here, the matching factory's checkNotNullFromProvides throws before
     * any consumer sees the value. The same holds for every method in this module.
     */
    @Provides
    @Singleton
    fun provideBilling(@ApplicationContext context: Context): Billing =
        ManualDI.provideBilling(context)

    @Provides
    @Singleton
    fun provideConfigUseCase(@ApplicationContext context: Context): ConfigUseCase =
        ManualDI.provideConfigUseCase(context)

    @Provides
    @Singleton
    fun provideValvoroUseCase(@ApplicationContext context: Context): ValvoroUseCase =
        ManualDI.provideValvoroUseCase(context)

    @Provides
    @Singleton
    fun provideNskUseCase(@ApplicationContext context: Context): NskUseCase =
        ManualDI.provideNskUseCase(context)

    @Provides
    @Singleton
    fun provideStartAppUseCase(@ApplicationContext context: Context): StartAppUseCase =
        ManualDI.provideStartAppUseCase(context)

    @Provides
    @Singleton
    fun providePushUseCase(@ApplicationContext context: Context): PushUseCase =
        ManualDI.providePushUseCase(context)

    @Provides
    @Singleton
    fun provideConfiguration(@ApplicationContext context: Context): Configuration =
        ManualDI.provideConfiguration(context)

    @Provides
    @Singleton
    fun provideOnboardingUseCase(@ApplicationContext context: Context): OnboardingUseCase =
        ManualDI.provideOnboardingUseCase(context)

    @Provides
    @Singleton
    fun provideRegionsUseCase(@ApplicationContext context: Context): RegionsUseCase =
        ManualDI.provideRegionsUseCase(context)

    @Provides
    @Singleton
    fun provideOnCreateUseCase(@ApplicationContext context: Context): OnCreateUseCase =
        ManualDI.provideOnCreateUseCase(context)

    @Provides
    @Singleton
    fun provideUpdatePlaylistUseCase(@ApplicationContext context: Context): UpdatePlaylistUseCase =
        ManualDI.provideUpdatePlaylistUseCase(context)

    @Provides
    @Singleton
    fun providePoliciesUseCase(@ApplicationContext context: Context): PoliciesUseCase =
        ManualDI.providePoliciesUseCase(context)

    @Provides
    @Singleton
    fun providePlaylistUseCase(@ApplicationContext context: Context): PlaylistUseCase =
        ManualDI.providePlaylistUseCase(context)

    @Provides
    @Singleton
    fun provideReturnFromKidsUseCase(@ApplicationContext context: Context): ReturnFromKidsUseCase =
        ManualDI.provideReturnFromKidsUseCase(context)

    @Provides
    @Singleton
    fun provideChannelRepository(@ApplicationContext context: Context): ChannelRepository =
        ManualDI.provideChannelRepository(context)

    @Provides
    @Singleton
    fun provideChannelsDisplayModeUseCase(@ApplicationContext context: Context): ChannelsDisplayModeUseCase =
        ManualDI.provideChannelsDisplayModeUseCase(context)

    @Provides
    @Singleton
    fun providePlayerErrorUseCase(@ApplicationContext context: Context): PlayerErrorUseCase =
        ManualDI.providePlayerErrorUseCase(context)

    @Provides
    @Singleton
    fun providePlayerPlaylistUseCase(@ApplicationContext context: Context): PlayerPlaylistUseCase =
        ManualDI.providePlayerPlaylistUseCase(context)

    /**
     * This method is named providesAutoPauseDao rather than provideX. Hilt binds by return type,
     * so the name matters only to direct callers. The DAO is bound so the next method can take it
     * as a parameter.
     */
    @Provides
    @Singleton
    fun providesAutoPauseDao(@ApplicationContext context: Context): AutoPauseDao =
        ManualDI.provideAutoPauseDao(context)

    @Provides
    @Singleton
    fun provideAutoPauseRepository(
        @ApplicationContext context: Context,
        autoPauseDao: AutoPauseDao,
    ): AutoPauseRepository = AutoPauseRepositoryImpl(autoPauseDao)
}
