/*
 * Holds the ad blocks of the configuration that a screen works with: the teletarget ad blocks
 * and the teletarget addresses per channel. ConfigUseCase.getAdsData fills it.
 */
package alnera.ru.domain.utils.ads

import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData

class AdsDataManager {

    val teletargetAdsBlockList = ArrayList<AdsData>()

    val adsTeletargetList = ArrayList<AdsTeletargetData>()
}
