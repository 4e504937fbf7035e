/*
 * Turns a playlist channel into the QueueChannelData the programme guide use cases take: the plain
 * form for the current programme (no archive), and the archive form for the guide of several days.
 */
package alnera.ru.ctv.ui.utils

import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.domain.models.playlist.ChannelData

fun ChannelData.mapToQueueChannelData(): QueueChannelData = QueueChannelData(
    channelId = id.toLong(),
    streamTimeZone = streamTimeZone,
    ruName = ruName,
    dayArchive = 0,
    hasEpg = hasEpg,
    hasArchive = false,
)

fun ChannelData.mapToQueueWithArchive(): QueueChannelData = QueueChannelData(
    channelId = id.toLong(),
    streamTimeZone = streamTimeZone,
    ruName = ruName,
    dayArchive = dayArchive,
    hasEpg = hasEpg,
    hasArchive = withArchive,
)
