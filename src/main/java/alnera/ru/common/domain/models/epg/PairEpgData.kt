/*
 * The programme on air on a channel and the one after it; either may be missing.
 */
package alnera.ru.common.domain.models.epg

data class PairEpgData(
    val current: EpgData?,
    val next: EpgData?,
)
