/*
 * Reads the current X-Token for request headers; the device login sets it.
 */
package alnera.ru.di.usecase

import javax.inject.Inject
import alnera.ru.di.repository.XTokenRepository

class XTokenUseCase @Inject constructor(
    private val xTokenRepository: XTokenRepository,
) {
    fun getXToken(): String = xTokenRepository.xToken

    fun setXToken(token: String) { xTokenRepository.xToken = token }
}
