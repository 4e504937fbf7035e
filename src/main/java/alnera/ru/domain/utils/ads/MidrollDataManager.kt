/*
 * Holds the midroll ad blocks and the channels that show midrolls, as ConfigUseCase.getMidrollsData
 * fills them; clear empties both before a new fill.
 */
package alnera.ru.domain.utils.ads

import alnera.ru.domain.models.config.AdsData

class MidrollDataManager {

    val midrollAdsList = ArrayList<AdsData>()

    val midrollChannels = ArrayList<String>()

    fun clear() {
        midrollAdsList.clear()
        midrollChannels.clear()
    }
}
