/*
 * Decides whether to warn about an active VPN, and also reports the VPN state used for the
 * profile. The dialog is emitted when the VPN dialog is enabled, a VPN transport is detected, and
 * either the blocking first-start mode or the user's permission applies. Both creation and
 * delivery run on io threads.
 */
package alnera.ru.domain.usecases.onboarding

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class VpnDialogUseCase(
    private val connectivityManager: ConnectivityManager?,
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
): BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create<DialogData> { emitter ->
            val isFirstStart = presetsRepository.isBlockingVpnDialogEnabled()
            if ((isFirstStart || presetsRepository.isVpnDialogAllowedByUser()) && dialogsConfiguration.vpnDialogEnabled && isVpnActive()) {
                // The dialog carries isFirstStart, which separates the blocking first-start case
                // from the user-allowed one.
                emitter.onSuccess(DialogData.Vpn(isFirstStart))
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
    }

    fun isVpnActive(): Boolean {
        connectivityManager?.let {
            // A null manager gives false. From API 23, only the active network is checked, and
            // with no active network the lookup gives null, so the result is false. Below API 23,
            // any network with a VPN transport gives true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork

                val caps = connectivityManager.getNetworkCapabilities(activeNetwork)

                return caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            } else {
                val nets = connectivityManager.allNetworks;

                for (network in nets) {
                    val caps = connectivityManager.getNetworkCapabilities(network)

                    if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
