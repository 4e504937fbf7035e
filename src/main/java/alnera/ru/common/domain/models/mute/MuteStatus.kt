/*
 * The mute mode's state: the feature switched off, or switched on and then muted by the API
 * answer, muted from the activation date, or not muting.
 */
package alnera.ru.common.domain.models.mute

sealed class MuteStatus {

    object ValvoroDisabled : MuteStatus()

    sealed class ValvoroEnabled : MuteStatus() {

        object MuteEnableByApiResponse : ValvoroEnabled()

        object MuteEnableByDateActivate : ValvoroEnabled()

        object MuteDisable : ValvoroEnabled()
    }
}
