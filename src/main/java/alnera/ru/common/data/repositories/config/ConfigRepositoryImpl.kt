/*
 * Loads the remote configuration from the api domain set in the "api_domain" setting, keeps its
 * hash sum to tell a changed config from the same one, and keeps the difference between the device
 * clock and the server clock (device minus server, in milliseconds, as TimeUtil.getCurrentTime
 * subtracts it) from the config's current_time.
 */
package alnera.ru.common.data.repositories.config

import android.app.Application
import android.content.Context
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.config.ConfigService
import alnera.ru.common.domain.repositories.ConfigRepository

class ConfigRepositoryImpl(application: Application) : ConfigRepository {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val apiClientConfig = ApiClientConfig()

    private val configService: ConfigService by lazy {
        ApiClient(apiClientConfig, System.getProperty(API_DOMAIN_SETTING) ?: DEFAULT_API_DOMAIN)
            .create(ConfigService::class.java)
    }

    private val timeDiff = MutableStateFlow(preferences.getLong(TIME_DIFF, 0L))

    /**
     * Calls onConfigLoaded with the user's time zone (hours) when the config's hash sum differs
     * from the stored one, onConfigNotChanged when it is the same; a failed load calls neither.
     */
    override suspend fun loadConfig(
        onConfigLoaded: suspend (Int) -> Unit,
        onConfigNotChanged: suspend (Int) -> Unit,
    ) {
        val tz = TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong()).toInt()
        val config = try {
            configService.loadConfig(apiClientConfig.headersMap, tz).body()
        } catch (e: Exception) {
            null
        } ?: return
        config.currentTime?.timestamp?.takeIf { it > 0 }?.let {
            timeDiff.value = System.currentTimeMillis() - it * 1000
        }
        val changed = preferences.getString(HASH_SUM, null) != config.hashSum
        preferences.edit().putString(HASH_SUM, config.hashSum).putLong(TIME_DIFF, timeDiff.value).apply()
        if (changed) onConfigLoaded(tz) else onConfigNotChanged(tz)
    }

    override fun getTimeDiffFlow(): Flow<Long> = timeDiff

    private companion object {
        const val API_DOMAIN_SETTING = "api_domain"
        const val DEFAULT_API_DOMAIN = "api.example.com"
        const val PREFERENCES = "config"
        const val HASH_SUM = "hash_sum"
        const val TIME_DIFF = "time_diff"
    }
}
