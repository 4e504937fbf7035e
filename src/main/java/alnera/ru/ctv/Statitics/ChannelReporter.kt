/*
 * Builds and sends one analytics event when a channel is opened. The caller passes the channel,
 * its current programme, where it was opened from, the profile and whether archive playback is on.
 * Each detail goes into its own single-key map, and the maps are grouped into a nested structure
 * that is handed to LimeMetrica.reportEvent. Any exception during building or sending is printed
 * and swallowed, so reporting never stops the caller.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.ctv.Statitics.Common.CommonMethods
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.common.MetricaEnums

object ChannelReporter {

    fun sendMoveOnChannel(
        channel: ChannelData?,
        epgData: EpgData?,
        openChannelPlace: OpenChannelPlace,
        tvMode: Boolean,
        profileType: ProfileType,
        isArchive: Boolean
    ) {
        // A null channel sends nothing, because there is no id or name to key the event by.
        channel?.let {
            try {
                val mapPlatform = HashMap<String, Any?>()
                // The empty map and tvMode go to CommonMethods.addPlatformOnMap. Whatever that
                // call puts in the map is sent under summary.
                CommonMethods.addPlatformOnMap(tvMode, mapPlatform)

                val mapEPG = HashMap<String, Any?>()
                // Missing EPG data still yields a fixed placeholder string, so the programme key
                // is always present.
                val programmName = epgData?.title ?: "epg отсутствует"
                mapEPG["программа"] = programmName

                val mapChannelId = HashMap<String, Any?>()
                mapChannelId["id канала"] = channel.id

                val mapWhereOpenChannel = HashMap<String, Any?>()
                // The when is exhaustive over the sealed OpenChannelPlace, so adding a new place
                // breaks compilation here until it gets a source string. Only ChannelsCategory
                // carries data: id 5 with name News yields News:5.
                when (openChannelPlace) {
                    is OpenChannelPlace.ChannelPopular -> {
                        mapWhereOpenChannel["источник"] = "популярный канал"
                    }
                    is OpenChannelPlace.Channels -> {
                        mapWhereOpenChannel["источник"] = "список каналов"
                    }
                    is OpenChannelPlace.ChannelsCategory -> {
                        mapWhereOpenChannel["источник"] = "${openChannelPlace.name}:${openChannelPlace.id}"
                    }
                    is OpenChannelPlace.Epg -> {
                        mapWhereOpenChannel["источник"] = "общая телепрограмма"
                    }
                    is OpenChannelPlace.Favourite -> {
                        mapWhereOpenChannel["источник"] = "избранное"
                    }
                    is OpenChannelPlace.KidsMode -> {
                        mapWhereOpenChannel["источник"] = "список каналов"
                    }
                    is OpenChannelPlace.LastChannel -> {
                        mapWhereOpenChannel["источник"] = "последний канал"
                    }
                    is OpenChannelPlace.Push -> {
                        mapWhereOpenChannel["источник"] = "push"
                    }
                    is OpenChannelPlace.Search -> {
                        mapWhereOpenChannel["источник"] = "поиск"
                    }
                    is OpenChannelPlace.TvRemoteSearch -> {
                        mapWhereOpenChannel["источник"] = "поиск цифрами"
                    }
                    is OpenChannelPlace.ViewArrow -> {
                        mapWhereOpenChannel["источник"] = "просмотр стрелки"
                    }
                    is OpenChannelPlace.ViewIcons -> {
                        mapWhereOpenChannel["источник"] = "просмотр иконки"
                    }
                }

                val mapProfile = HashMap<String, Any?>()
                when (profileType) {
                    ProfileType.KIDS -> {
                        mapProfile["профиль"] = "детский"
                    }
                    ProfileType.DEFAULT -> {
                        mapProfile["профиль"] = "взрослый"
                    }
                }

                val mapIsArchive = HashMap<String, Any?>()
                if (isArchive) {
                    // Archive mode takes its label from MetricaEnums, while online mode uses a
                    // literal.
                    mapIsArchive["режим"] = MetricaEnums.OnlineMode.Archive.value
                } else {
                    mapIsArchive["режим"] = "онлайн"
                }

                // The same mode map object is placed in both lists, so it appears in the summary
                // and also alone under the channel key.
                val archiveEvent = listOf(mapIsArchive)
                val channelEvent = listOf(
                    mapPlatform,
                    mapEPG,
                    mapChannelId,
                    mapWhereOpenChannel,
                    mapProfile,
                    mapIsArchive
                )

                // The event has two top-level keys: summary, holding all six maps, and a key
                // joining ruName and id. For example, ruName Perviy with id 1 gives Perviy:1.
                val event = mapOf(
                    "summary" to channelEvent,
                    "${channel.ruName}:${channel.id}" to archiveEvent
                )

                LimeMetrica.reportEvent("Переход на канал", event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
