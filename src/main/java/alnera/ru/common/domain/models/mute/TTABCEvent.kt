/*
 * Mute-mode events sent to the statistics: whether the feature is on, and when a mute is
 * received, active, dropped or disabled.
 */
package alnera.ru.common.domain.models.mute

enum class TTABCEvent {
    TTABC_ACTIVATION_YES,
    TTABC_ACTIVATION_NO,
    TTABC_ACTIVATION_ACTIVE,
    TTABC_ACTIVATION_RECEIVED,
    TTABC_ACTIVATION_DROPPED,
    TTABC_ACTIVATION_DISABLE
}
