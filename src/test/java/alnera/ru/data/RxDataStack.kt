/*
 * Builds the repositories of the app's Rx data layer against one StubServer and one in-memory Room
 * database, so tests can call them and then read the stored rows. Properties initialize top to
 * bottom, so the domain, API client and configuration exist before the repositories that take
 * them. While the stack lives, the API domain is also published as the api_domain system property.
 * close() closes the database and clears that property, and every test using the stack calls it in
 * tearDown.
 */
package alnera.ru.data

import androidx.room.Room
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.StatisticSingletonImpl
import alnera.ru.data.client.PlaylistApi
import alnera.ru.data.local.AppDatabase
import alnera.ru.data.repository.ChannelRepositoryImpl
import alnera.ru.data.repository.ConfigRepositoryImpl
import alnera.ru.data.repository.PlaylistRepositoryImpl
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.presets.AppPresetsRepository
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The Rx data stack wired as ManualDI wires it, over an in-memory database and the stubs server. */
class RxDataStack(server: StubServer) {
    val app = RuntimeEnvironment.getApplication()
    /**
     * The trailing "/api/v4/" makes endpoint paths resolve under it, for example
     * "/api/v4/playlist"; setting the property here is a side effect of construction.
     */
    private val domain = "${server.url}/api/v4/".also { System.setProperty("api_domain", it) }
    /**
     * One empty header map is shared by the API config, the repositories and AWrapper.
     */
    private val headers = emptyMap<String, String>()
    /**
     * Each new stack gets its own empty in-memory database, which is gone once it is closed.
     */
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    val presets = AppPresetsRepository(app)
    private val api = ApiClient(ApiClientConfig(headers), domain).create(PlaylistApi::class.java)
    /**
     * The flags come from ConfigurationApp, so playlist filtering follows the app's build
     * settings; the same instance goes to the repository and the local source.
     */
    private val configuration = Configuration(
        needCategories = ConfigurationApp.needCategories,
        isKidsModeEnabled = ConfigurationApp.isKidsModeEnabled,
        showFavsInPlaylist = ConfigurationApp.SHOW_FAVS_IN_PLAYLIST,
    )
    val configRepository = ConfigRepositoryImpl(app, database, headers)
    val channelRepository = ChannelRepositoryImpl(api, headers, database.channelsDao())
    /**
     * The repository and both sources take DAOs from the same database, so rows the remote source
     * writes are what the local source reads back.
     */
    val playlistRepository = PlaylistRepositoryImpl(
        "", presets, ConditionsData(app.packageName, UserAgent.getVersionName(), ConfigurationApp.isTvMode),
        database.playlistDao(), database.favouritesDao(), database.channelsDao(), database.categoriesDao(),
        UserAgent.getVersionName(), StatisticSingletonImpl(app), configuration, configRepository,
        PlaylistLocalSource(database.channelsDao(), database.categoriesDao(), database.popularChannelsDao(), configuration),
        PlaylistRemoteSource(api, headers, AWrapper(app, headers, false, domain), database.playlistDao(),
            database.channelsDao(), database.categoriesDao(), database.popularChannelsDao(), presets::getUserRegion),
        VpnStatusChangeReceiver(app),
    )

    fun close() {
        database.close()
        System.clearProperty("api_domain")
    }
}
