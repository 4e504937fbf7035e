/*
 * One channel's share of a batched EPG write: its new programmes and the dates they replace.
 */
package alnera.ru.common.data.utils.epg

import alnera.ru.common.data.database.entities.epg.EpgEntity

data class EpgBatchItem(
    val channelId: Long,
    val epgList: List<EpgEntity>,
    val dates: List<String>,
)
