/*
 * The service behind the app's player window; it holds the mute mode repository so the window
 * follows the mute state. Nothing binds to it.
 */
package alnera.ru.ctv.Services

import android.content.Intent
import android.os.IBinder
import alnera.ru.common.domain.repositories.MuteModeRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlayerWindowService : Hilt_PlayerWindowService() {

    @Inject
    lateinit var muteRepository: MuteModeRepository

    override fun onBind(intent: Intent?): IBinder? = null
}
