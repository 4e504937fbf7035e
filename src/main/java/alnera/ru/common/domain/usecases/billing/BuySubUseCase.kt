/*
 * Starts a subscription purchase and returns the flow that reports its outcome, wiring in a
 * playlist reload.
 */
package alnera.ru.common.domain.usecases.billing

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.billing.BuyPackResponseData
import alnera.ru.common.domain.models.billing.BuySubData
import alnera.ru.common.domain.repositories.BillingRepository
import alnera.ru.common.domain.repositories.PlaylistRepository
import alnera.ru.common.domain.utils.DataState
import javax.inject.Inject

class BuySubUseCase @Inject constructor(
    private val billingRepository: BillingRepository,
    private val playlistRepository: PlaylistRepository,
) {
    operator fun invoke(buySubData: BuySubData, adjustAnalyticsToken: String?): Flow<DataState<BuyPackResponseData>> {
        // Runs eagerly when the use case is invoked, before anyone collects the returned flow.
        billingRepository.buySubs(buySubData)
        // The lambda becomes getBuyFlow's updatePlaylist callback; the repository decides when the
        // playlist reload runs.
        return billingRepository.getBuyFlow(adjustAnalyticsToken) {
            playlistRepository.forcedLoadPlaylistWithOldCache()
        }
    }
}
