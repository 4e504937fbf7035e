/*
 * The remote configuration of the common layer: loading it, and the difference between the
 * device clock and the server clock in milliseconds.
 */
package alnera.ru.common.domain.repositories

import kotlinx.coroutines.flow.Flow

interface ConfigRepository {

    /**
     * Loads the configuration. onConfigLoaded runs after a new configuration was saved,
     * onConfigNotChanged when the stored one is still current; both get the user's time zone.
     */
    suspend fun loadConfig(
        onConfigLoaded: suspend (Int) -> Unit,
        onConfigNotChanged: suspend (Int) -> Unit,
    )

    fun getTimeDiffFlow(): Flow<Long>
}
