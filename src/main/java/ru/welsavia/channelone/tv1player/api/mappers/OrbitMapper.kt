/*
 * Converts the nullable API orbit model into an Orbit with no nulls. Missing strings become empty
 * strings, and missing lists become empty lists, with null elements dropped from present ones.
 */
package ru.welsavia.channelone.tv1player.api.mappers

import ru.welsavia.channelone.tv1player.api.entries.OrbitApiModel
import ru.welsavia.channelone.tv1player.api.model.Orbit

object OrbitMapper {

    /**
     * Java can call map statically, but the two list helpers lack JvmStatic, so Java reaches them
     * through OrbitMapper.INSTANCE.
     */
    @JvmStatic
    fun map(orbitApiModel: OrbitApiModel): Orbit {
        return Orbit(
            restrictionsApiUrl = orbitApiModel.restrictionsApiUrl ?: "",
            timezones = mapStrings(orbitApiModel.timezones),
            regionIsoCode = mapStrings(orbitApiModel.regionIsoCode),
            geoNameIds = mapInts(orbitApiModel.geoNameIds),
            adInjectionsUrl = orbitApiModel.adInjectionsUrl ?: "",
            epgApiUrl = orbitApiModel.epgApiUrl ?: "",
            streamsApiUrl = orbitApiModel.streamsApiUrl ?: "",
            title = orbitApiModel.title ?: "",
            tnsHeartbeatUrl = orbitApiModel.tnsHeartbeatUrl ?: "",
        )
    }

    /**
     * Keeps element order and drops only nulls, so ["a", null, "b"] becomes ["a", "b"], and a null
     * list gives a new empty ArrayList.
     */
    fun mapStrings(list: List<String?>?): List<String> {
        return list?.filterNotNull() ?: ArrayList()
    }

    fun mapInts(list: List<Int?>?): List<Int> {
        return list?.filterNotNull() ?: ArrayList()
    }
}
