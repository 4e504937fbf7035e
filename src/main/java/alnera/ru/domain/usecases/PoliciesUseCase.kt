/*
 * Addresses of the privacy policy and the user agreement from the configuration; "" while the
 * configuration has none.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import alnera.ru.domain.config.ConfigRepository

class PoliciesUseCase(
    private val configRepository: ConfigRepository,
) {
    fun getPrivacyPolicy(): LiveData<String> =
        configRepository.getDocsData().map { it?.privacyPolicyUrl.orEmpty() }

    fun getUserAgreement(): LiveData<String> =
        configRepository.getDocsData().map { it?.userAgreementUrl.orEmpty() }
}
