/*
 * Exposes whether premium payment is available as LiveData, derived from the payment data held by
 * ConfigRepository.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import javax.inject.Inject
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.ConditionsData

class PremiumIconUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    private val conditionsData: ConditionsData
) {

    fun getAvailability(): LiveData<Boolean> {
        // The value is true when the payment list has at least one element and false when it is
        // empty, and it updates each time the source LiveData emits.
        return configRepository.getPaymentData().map { entity ->
            entity.firstOrNull() != null
        }
    }

    private fun isHuaweiTV(): Boolean {
        if (conditionsData.applicationId in TV_PACKAGES) {
            val versionName = conditionsData.versionName
            val start = versionName[versionName.lastIndex - 1].toString()
            val end = versionName[versionName.lastIndex].toString()

            try {
                start.toInt()
            } catch (e: Exception) {
                return false
            }

            return end == "H"
        } else {
            return false
        }
    }
}
