/*
 * Combines the local mute source with a remote loader to decide whether playback is muted and to
 * publish analytics events. Activation status is held in a state flow seeded from preferences and
 * updated on first install or on reset. Events pass through a buffered channel exposed with
 * receiveAsFlow, so each batch reaches one collector. getMuteStatus ranks the causes in order:
 * feature disabled, activation false, then stored mute data checked against days since install.
 * initMetricEvents sends its startup batch once until resetMuteStatus clears the guard, and may
 * ask the remote source to load data, reporting the received event at most once.
 */
package alnera.ru.common.data.repositories.mute

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import alnera.ru.common.domain.models.mute.MuteModeData
import alnera.ru.common.domain.models.mute.MuteStatus
import alnera.ru.common.domain.models.mute.TTABCEvent
import alnera.ru.common.domain.repositories.MuteModeRepository

class MuteModeRepositoryImpl @Inject constructor(
    private val muteModeLocalSource: MuteModeLocalSource,
    private val muteModeRemoteSource: MuteModeRemoteSource,
    @Named("install_ts") private val installTs: () -> Long,
    @Named("is_valvoro_enabled") private val isValvoroEnabled: Boolean,
) : MuteModeRepository {
    private var isEventsSend = false
    private val _ttabcEvents = Channel<List<TTABCEvent>>(Channel.BUFFERED)
    private val ttabcEvents = _ttabcEvents.receiveAsFlow()
    /**
     * Null until an activation status is stored; getActivateStatusFlow filters that null out.
     */
    private val _activateStatusFlow = MutableStateFlow<Boolean?>(muteModeLocalSource.getActivateStatus())
    private val activateStatusFlow: StateFlow<Boolean?> = _activateStatusFlow.asStateFlow()

    override fun installActivateStatus(dateActivateV: Long) {
        // Zero, or a date later than install, means inactive: with install at 1000, a value of 900
        // gives true and 1200 gives false.
        val activateStatus = if (dateActivateV == 0L || dateActivateV > installTs.invoke()) {
            false
        } else {
            true
        }
        muteModeLocalSource.installActivateStatusIfNeed(activateStatus) {
            // Emitted only when the local source stored the value on this call.
            _activateStatusFlow.tryEmit(it)
        }
    }

    override fun getActivateStatus(): () -> Boolean? {
        // Returns a lambda so that each call reads the current preferences rather than a snapshot.
        return {
            muteModeLocalSource.getActivateStatus()
        }
    }

    override fun getActivateStatusFlow(): Flow<Boolean> {
        return activateStatusFlow.filterNotNull()
    }

    override fun getTTABCEventsFlow(): Flow<List<TTABCEvent>> {
        return ttabcEvents
    }

    override fun initMetricEvents() {
        // This guard makes the batch go out once; resetMuteStatus clears it so the next call sends
        // again.
        if (isValvoroEnabled && isEventsSend.not()) {
            isEventsSend = true
            val activateStatus = muteModeLocalSource.getActivateStatus()
            if (activateStatus == false) {
                // Inactive users get only the NO event, and no remote load happens.
                _ttabcEvents.trySend(listOf(TTABCEvent.TTABC_ACTIVATION_NO))
                return
            }
            val events = mutableListOf<TTABCEvent>()
            events.add(TTABCEvent.TTABC_ACTIVATION_YES)
            if (muteModeLocalSource.isMuteBlocked()) {
                // When permanently blocked, only YES is reported and the data check is skipped.
                _ttabcEvents.trySend(events)
                return
            }
            muteModeLocalSource.muteModeCash.let { localMuteModeData ->
                if (localMuteModeData == null) {
                    // With no stored data, the data is requested remotely; the callback sends
                    // RECEIVED at most once because of the latch in the local source.
                    muteModeRemoteSource.loadMuteMode(muteModeLocalSource) {
                        if (muteModeLocalSource.needSendMuteModeReceived()) {
                            _ttabcEvents.trySend(listOf(TTABCEvent.TTABC_ACTIVATION_RECEIVED))
                        }
                    }
                } else {
                    if (checkIfMute(localMuteModeData)) {
                        events.add(TTABCEvent.TTABC_ACTIVATION_ACTIVE)
                    } else {
                        // Stored data that is not in effect triggers a new remote load only when
                        // its repeat flag is set.
                        if (localMuteModeData.repeat) {
                            muteModeRemoteSource.loadMuteMode(muteModeLocalSource) {
                                if (muteModeLocalSource.needSendMuteModeReceived()) {
                                    _ttabcEvents.trySend(listOf(TTABCEvent.TTABC_ACTIVATION_RECEIVED))
                                }
                            }
                        }
                    }
                }
            }
            // The batch starts with YES and adds ACTIVE when the stored mute is in effect;
            // RECEIVED events from remote loads are sent separately.
            _ttabcEvents.trySend(events)
        }
    }

    override fun isMuted(): Boolean {
        // Only MuteDisable leaves sound on; when the feature is disabled, playback counts as
        // muted.
        return when (getMuteStatus()) {
            MuteStatus.ValvoroDisabled -> true
            MuteStatus.ValvoroEnabled.MuteEnableByApiResponse -> true
            MuteStatus.ValvoroEnabled.MuteEnableByDateActivate -> true
            MuteStatus.ValvoroEnabled.MuteDisable -> false
        }
    }

    override fun getMuteStatus(): MuteStatus {
        if (isValvoroEnabled) {
            val activateStatus = muteModeLocalSource.getActivateStatus()
            return if (activateStatus == false) {
                // An activation status of false outranks any stored data, while null or true falls
                // through to the data check.
                MuteStatus.ValvoroEnabled.MuteEnableByDateActivate
            } else {
                val localMuteModeData = muteModeLocalSource.muteModeCash
                if (localMuteModeData == null) {
                    MuteStatus.ValvoroEnabled.MuteDisable
                } else {
                    if (checkIfMute(localMuteModeData)) {
                        // Reading the status can itself send RECEIVED, once, the first time an
                        // active mute is observed.
                        if (muteModeLocalSource.needSendMuteModeReceived()) {
                            _ttabcEvents.trySend(listOf(TTABCEvent.TTABC_ACTIVATION_RECEIVED))
                        }
                        MuteStatus.ValvoroEnabled.MuteEnableByApiResponse
                    } else {
                        MuteStatus.ValvoroEnabled.MuteDisable
                    }
                }
            }
        } else {
            return MuteStatus.ValvoroDisabled
        }
    }

    override fun resetMuteStatus() {
        // Read before the local reset, which replaces the cached data and sets the block flag, so
        // afterwards the status could no longer be MuteEnableByApiResponse.
        val currentStatus = getMuteStatus()
        val isActiveMute = currentStatus == MuteStatus.ValvoroEnabled.MuteEnableByApiResponse

        val isDeleted = muteModeLocalSource.resetMuteStatus()

        isEventsSend = false
        _activateStatusFlow.tryEmit(true)

        val events = mutableListOf<TTABCEvent>()
        if (isActiveMute) {
            events.add(TTABCEvent.TTABC_ACTIVATION_DROPPED)
        }
        if (isDeleted) {
            events.add(TTABCEvent.TTABC_ACTIVATION_DISABLE)
        }
        // For example, an active mute that was not yet blocked yields DROPPED then DISABLE, while
        // an already blocked, inactive state yields an empty list, which is still sent.
        _ttabcEvents.trySend(events)
    }

    override fun setDisableMute() {
        // DISABLE is sent only when the block flag is newly written.
        if (muteModeLocalSource.setMuteBlocked()) {
            _ttabcEvents.trySend(listOf(TTABCEvent.TTABC_ACTIVATION_DISABLE))
        }
    }

    // Days since install must reach the required count and the mute status must be active
    private fun checkIfMute(muteModeData: MuteModeData): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        // installTs is in seconds and there are 86400 seconds per day, floored, so 6.5 days
        // satisfies days 6 but not 7.
        val passedDays = (currentTime - installTs.invoke()) / 86400
        return passedDays >= muteModeData.days && muteModeData.muteStatus == 1
    }
}
