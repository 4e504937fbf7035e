/*
 * Builds the TV app's Rx data stack by hand from the application context, once per process: the
 * app database, the playlist API, the presets and config repositories, the playlist repository
 * and the use cases over them. DataModule hands these to the Hilt graph; screens outside the graph
 * (channel switching, kinolenta, subscription QR) call the same functions, so both share one stack.
 */
package alnera.ru.domain

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.di.InstallTsModule
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.StatisticSingletonImpl
import alnera.ru.ctv.di.ApiModule
import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.client.InfoBannerApi
import alnera.ru.data.client.PlaylistApi
import alnera.ru.data.local.AppDatabase
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.data.repository.ChannelRepositoryImpl
import alnera.ru.data.repository.ConfigCategoryRepositoryImpl
import alnera.ru.data.repository.PlaylistRepositoryImpl
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.repositories.ConfigCategoryRepository
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.LastViewedChannelUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.OpenFirstChannelUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.SendProfileUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.onboarding.GdprDialogUseCase
import alnera.ru.domain.usecases.onboarding.GeoDialogUseCase
import alnera.ru.domain.usecases.onboarding.InfoBannerDialogUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.usecases.onboarding.PushDialogUseCase
import alnera.ru.domain.usecases.onboarding.RegionDialogUseCase
import alnera.ru.domain.usecases.onboarding.VpnDialogUseCase
import alnera.ru.domain.usecases.onboarding.WhyAdsToastUseCase
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.domain.valvoro.ValvoroUseCase
import alnera.ru.presets.AppPresetsRepository

/**
 * A Kotlin object, so there is one for the process. Functions that go through single return the
 * same instance on every call. Functions that don't go through single build a new object each time
 * and share only the cached repositories they take.
 */
object ManualDI {

    /**
     * Room file name. Changing it makes Room open a new, empty database file rather than reading
     * the existing one.
     */
    private const val DATABASE_NAME = "ctv_database"

    /**
     * Keyed by the class passed to single, which is usually the interface type, for example
     * PresetsRepository rather than AppPresetsRepository. An instance is stored only after its
     * create lambda returns, so a create that throws leaves no entry, and the next call tries
     * again.
     */
    private val instances = HashMap<Class<*>, Any>()

    /**
     * One instance per type for the process; the first caller's context builds it.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : Any> single(type: Class<T>, create: () -> T): T =
        instances[type] as T? ?: create().also { instances[type] = it }

    /**
     * Cached objects that need a context get this application rather than the caller's context, so
     * the cache holds no short-lived context.
     */
    private fun app(context: Context): Application = context.applicationContext as Application

    /**
     * Public so callers outside this object can send the same agent header the clients here send.
     */
    fun provideXLHDAgent(context: Context): String = UserAgent.getXLHDAgent(context)

    /**
     * A new map on every call, holding the single X-LHD-Agent header; the API clients and
     * repositories below all send this header.
     */
    private fun provideHeaders(context: Context): Map<String, String> =
        mapOf("X-LHD-Agent" to provideXLHDAgent(context))

    /**
     * Creates a throwaway ApiModule just to read the API domain.
     */
    private fun provideApiDomain(): String = ApiModule().provideApiDomain()

    /**
     * Cached so every DAO below comes from one Room instance. With fallbackToDestructiveMigration,
     * a schema version change that has no migration drops and recreates the tables, and the stored
     * rows are lost.
     */
    fun provideDatabase(context: Context): AppDatabase = single(AppDatabase::class.java) {
        Room.databaseBuilder(app(context), AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * One PlaylistApi client for the process, built with the header map as it stood at the first
     * call.
     */
    private fun providePlaylistApi(context: Context): PlaylistApi = single(PlaylistApi::class.java) {
        ApiClient(ApiClientConfig(provideHeaders(context)), provideApiDomain()).create(PlaylistApi::class.java)
    }

    /**
     * Package name, version name, TV-mode flag and install timestamp are read at the first call,
     * and those values stay for the life of the process.
     */
    fun provideConditionsData(context: Context): ConditionsData = single(ConditionsData::class.java) {
        ConditionsData(context.packageName, UserAgent.getVersionName(), ConfigurationApp.isTvMode,
            InstallTsModule().provideInstallTS(app(context)))
    }

    /**
     * A snapshot of the ConfigurationApp flags taken at the first call; later changes to those
     * flags are not seen through this object.
     */
    fun provideConfiguration(context: Context): Configuration = single(Configuration::class.java) {
        Configuration(
            splitPlayer = ConfigurationApp.splitPlayer,
            needCategories = ConfigurationApp.needCategories,
            isKidsModeEnabled = ConfigurationApp.isKidsModeEnabled,
            showFavsInPlaylist = ConfigurationApp.SHOW_FAVS_IN_PLAYLIST,
            isPremiumEnabled = ConfigurationApp.isPremiumEnabled,
            gdprEnabled = ConfigurationApp.gdprEnabled,
        )
    }

    /**
     * Not cached: each call reads the current ConfigurationApp flags. provideOnboardingUseCase
     * builds one and passes that same object to each dialog use case.
     */
    private fun provideDialogsConfiguration(): DialogsConfiguration = DialogsConfiguration(
        geoAccessEnabled = ConfigurationApp.isAllowDialogLocationPermission,
        pushAccessEnabled = ConfigurationApp.tvNotificationDialogEnable,
        regionDialogEnabled = ConfigurationApp.regionEnabled,
    )

    /**
     * Cached under the interface type, so every user of the presets shares one
     * AppPresetsRepository.
     */
    fun providePresetsRepository(context: Context): PresetsRepository = single(PresetsRepository::class.java) {
        AppPresetsRepository(app(context))
    }

    fun provideConfigRepository(context: Context): ConfigRepository = single(ConfigRepository::class.java) {
        // Fully qualified because two different ConfigRepository types appear in this object. This
        // is the domain one, built on the shared database and the header map.
        alnera.ru.data.repository.ConfigRepositoryImpl(app(context), provideDatabase(context), provideHeaders(context))
    }

    /**
     * The common module's ConfigRepository is a separate type with its own cache key, so it is a
     * separate instance from the one provideConfigRepository returns.
     */
    fun provideCommonConfigRepository(context: Context): alnera.ru.common.domain.repositories.ConfigRepository =
        single(alnera.ru.common.domain.repositories.ConfigRepository::class.java) {
            alnera.ru.common.data.repositories.config.ConfigRepositoryImpl(app(context))
        }

    /**
     * One statistics instance shared by the playlist repository and the profile sending in
     * onboarding.
     */
    fun provideStatisticSingleton(context: Context): StatisticSingleton = single(StatisticSingleton::class.java) {
        StatisticSingletonImpl(app(context))
    }

    fun provideConfigCategoryRepository(context: Context): ConfigCategoryRepository =
        single(ConfigCategoryRepository::class.java) {
            // Reads category settings through configCategoriesDao of the shared database.
            ConfigCategoryRepositoryImpl(provideDatabase(context).configCategoriesDao())
        }

    /**
     * Has no cache entry of its own: it returns the cached playlist repository cast to
     * FavouritesRepository. The cast throws ClassCastException if that object does not implement
     * FavouritesRepository.
     */
    fun provideFavouritesRepository(context: Context): FavouritesRepository =
        providePlaylistRepository(context) as FavouritesRepository

    fun provideChannelRepository(context: Context): ChannelRepository = single(ChannelRepository::class.java) {
        // Uses the same PlaylistApi and database as the playlist repository.
        ChannelRepositoryImpl(providePlaylistApi(context), provideHeaders(context), provideDatabase(context).channelsDao())
    }

    /**
     * The create lambda runs while single holds its lock and calls many other cached providers.
     * This works because JVM monitors are reentrant on the same thread, so each nested single call
     * stores its own entry before this one finishes.
     */
    fun providePlaylistRepository(context: Context): PlaylistRepository = single(PlaylistRepository::class.java) {
        // Taken once, so the repository, both sources and the wrapper all receive the same
        // database and the same header map.
        val database = provideDatabase(context)
        val headers = provideHeaders(context)
        // PlaylistRemoteSource receives getUserRegion as a bound function reference, so it reads
        // the region that is current at each call rather than the region at build time.
        PlaylistRepositoryImpl(
            provideXLHDAgent(context),
            providePresetsRepository(context),
            provideConditionsData(context),
            database.playlistDao(),
            database.favouritesDao(),
            database.channelsDao(),
            database.categoriesDao(),
            UserAgent.getVersionName(),
            provideStatisticSingleton(context),
            provideConfiguration(context),
            provideConfigRepository(context),
            PlaylistLocalSource(
                database.channelsDao(),
                database.categoriesDao(),
                database.popularChannelsDao(),
                provideConfiguration(context),
            ),
            PlaylistRemoteSource(
                providePlaylistApi(context),
                headers,
                AWrapper(app(context), headers, false, provideApiDomain()),
                database.playlistDao(),
                database.channelsDao(),
                database.categoriesDao(),
                database.popularChannelsDao(),
                providePresetsRepository(context)::getUserRegion,
            ),
            VpnStatusChangeReceiver(app(context)),
        )
    }

    /**
     * Not cached: a new use case on each call, over the shared playlist and category repositories.
     */
    fun provideChannelListUseCase(context: Context): ChannelListUseCase =
        ChannelListUseCase(providePlaylistRepository(context), provideConfigCategoryRepository(context))

    /**
     * Cached, so every screen that asks for it gets the same use case over the shared presets,
     * playlist and channel repositories.
     */
    fun provideLastViewedChannelUseCase(context: Context): LastViewedChannelUseCase =
        single(LastViewedChannelUseCase::class.java) {
            LastViewedChannelUseCase(
                providePresetsRepository(context),
                providePlaylistRepository(context),
                provideChannelRepository(context),
            )
        }

    /**
     * Cached. Its info request is also what provideInfoRepository forwards to.
     */
    fun provideConfigUseCase(context: Context): ConfigUseCase = single(ConfigUseCase::class.java) {
        alnera.ru.data.repository.ConfigUseCaseImpl(provideConfigRepository(context))
    }

    /**
     * Cached, and shared with the region dialog and the profile sending built in
     * provideOnboardingUseCase.
     */
    fun provideRegionsUseCase(context: Context): RegionsUseCase = single(RegionsUseCase::class.java) {
        alnera.ru.data.repository.RegionsUseCaseImpl(provideConfigRepository(context))
    }

    /**
     * Cached, over the same playlist, config and presets instances the rest of this object uses.
     */
    fun provideUpdatePlaylistUseCase(context: Context): UpdatePlaylistUseCase =
        single(UpdatePlaylistUseCase::class.java) {
            alnera.ru.data.repository.UpdatePlaylistUseCaseImpl(
                providePlaylistRepository(context),
                provideConfigRepository(context),
                providePresetsRepository(context),
            )
        }

    fun provideBilling(context: Context): Billing = single(Billing::class.java) {
        // One Billing for the process, built on the application.
        Billing(app(context))
    }

    /**
     * Not cached from here down unless single is used: each call returns a new use case, and only
     * the repositories it is given are shared.
     */
    fun provideValvoroUseCase(context: Context): ValvoroUseCase = ValvoroUseCase(providePlaylistRepository(context))

    fun provideNskUseCase(context: Context): NskUseCase =
        NskUseCase(providePlaylistRepository(context), provideConfigRepository(context))

    fun provideStartAppUseCase(context: Context): StartAppUseCase = StartAppUseCase()

    fun providePushUseCase(context: Context): PushUseCase = PushUseCase()

    /**
     * Builds a new onboarding flow on each call. Within one flow, a single DialogsConfiguration,
     * presets instance and regions use case are shared by all the dialog use cases.
     */
    fun provideOnboardingUseCase(context: Context): OnboardingUseCase {
        val dialogs = provideDialogsConfiguration()
        val presets = providePresetsRepository(context)
        val regions = provideRegionsUseCase(context)
        // The profile use case takes the iso name of the first configured language, and first()
        // throws if ConfigurationApp.languages is empty. VpnDialogUseCase receives a nullable
        // ConnectivityManager, so a missing system service reaches it as null instead of throwing
        // here.
        return OnboardingUseCase(
            dialogs,
            InfoBannerDialogUseCase(presets) {
                // The lambda builds a new ApiClient and InfoBannerApi each time it runs. It sends
                // the headers both through the client config and as the call's argument.
                ApiClient(ApiClientConfig(provideHeaders(context)), provideApiDomain()).create(InfoBannerApi::class.java)
                    .getInfoBanner(provideHeaders(context))
            },
            GeoDialogUseCase(dialogs, presets),
            RegionDialogUseCase(dialogs, regions, presets),
            PushDialogUseCase(dialogs, presets),
            VpnDialogUseCase(
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?,
                dialogs,
                presets,
            ),
            WhyAdsToastUseCase(dialogs),
            SendProfileUseCase(
                regions,
                presets,
                provideStatisticSingleton(context),
                provideConditionsData(context),
                ConfigurationApp.languages.first().isoName,
            ),
            GdprDialogUseCase(provideConfiguration(context), provideConditionsData(context)),
            presets,
        )
    }

    /**
     * The info the start loads is the config's info request.
     */
    private fun provideInfoRepository(context: Context): InfoRepository = object : InfoRepository {
        // Looks up the cached ConfigUseCase each time loadInfo runs, not when this object is
        // created.
        override fun loadInfo() = provideConfigUseCase(context).loadInfo()
    }

    /**
     * A new use case on each call, given the application and the cached presets, conditions and
     * configuration.
     */
    fun provideOnCreateUseCase(context: Context): OnCreateUseCase = OnCreateUseCase(
        providePresetsRepository(context),
        provideConditionsData(context),
        provideConfiguration(context),
        provideInfoRepository(context),
        app(context),
    )

    fun providePoliciesUseCase(context: Context): PoliciesUseCase = PoliciesUseCase(provideConfigRepository(context))

    fun providePlaylistUseCase(context: Context): PlaylistUseCase = PlaylistUseCase(providePlaylistRepository(context))

    /**
     * Both the nested OpenFirstChannelUseCase and the outer use case get the same cached playlist
     * repository.
     */
    fun provideReturnFromKidsUseCase(context: Context): ReturnFromKidsUseCase = ReturnFromKidsUseCase(
        OpenFirstChannelUseCase(providePlaylistRepository(context)),
        providePresetsRepository(context),
        providePlaylistRepository(context),
    )

    fun provideChannelsDisplayModeUseCase(context: Context): ChannelsDisplayModeUseCase = ChannelsDisplayModeUseCase()

    fun providePlayerErrorUseCase(context: Context): PlayerErrorUseCase =
        PlayerErrorUseCase(providePlaylistRepository(context))

    fun providePlayerPlaylistUseCase(context: Context): PlayerPlaylistUseCase =
        PlayerPlaylistUseCase(providePlaylistRepository(context))

    /**
     * The DAO comes from the shared database, so writes through it land in the same file the
     * repositories use.
     */
    fun provideAutoPauseDao(context: Context): AutoPauseDao = provideDatabase(context).autoPauseDao()

    /**
     * One view model for the subscription list and the QR screen, so both see the chosen pack.
     */
    fun provideSubscriptionBuyViewModel(context: Context): alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel =
        single(alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel::class.java) {
            // Cached so the list and the QR screen share one view model. It reads the
            // AUTH_SHARED_PREFS_KEY preferences file that AuthorizeModule also provides to Hilt.
            // The header map is built twice here, once for the client and once for the view model.
            alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel(
                ApiClient(ApiClientConfig(provideHeaders(context)), provideApiDomain())
                    .create(alnera.ru.ctv.Billing.SubscriptionApi::class.java),
                provideHeaders(context),
                alnera.ru.AuthorizeLocalSource(
                    app(context).getSharedPreferences(alnera.ru.AUTH_SHARED_PREFS_KEY, Context.MODE_PRIVATE)
                ),
            )
        }
}
