/*
 * Region list indexed once at construction by region code for lookup.
 */
package alnera.ru.domain.models

import alnera.ru.domain.models.config.RegionsData

data class UserRegionData(
    val userRegion: Int,
    val autoRegion: Long,
    val regions: List<RegionsData>
) {
    private val regionsMap = HashMap<Int, RegionsData>()
    val regionCodeList = ArrayList<Int>()
    init {
        regions.forEach { regionsData ->
            regionsMap[regionsData.code] = regionsData
            regionCodeList.add(regionsData.code)
        }
    }
    /**
     * Throws for a code absent from regions; duplicate codes keep the last entry here but appear
     * twice in regionCodeList.
     */
    fun getRegionFromRegionCode(code: Int) = regionsMap[code]!!
}
