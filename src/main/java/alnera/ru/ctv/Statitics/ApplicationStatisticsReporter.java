/*
 * Builds analytics events and sends them through LimeMetrica for viewing starts, periodic watch
 * time, picture-in-picture and Chromecast starts, favourites, sidebar actions and app rating.
 * Every method is static and keeps no state between calls. Each one fills small single-entry
 * HashMaps keyed by Russian attribute labels and groups them into lists. It then wraps those lists
 * in an outer map, keyed either by "summary" and a "name:id" channel key or by an action name. The
 * two watching reporters share the same stream and display rules but differ in which flag marks
 * archive playback and in which LimeMetrica call sends the event. Exceptions raised while building
 * or sending are printed and swallowed, so callers never see them.
 */
package alnera.ru.ctv.Statitics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.common.domain.models.epg.EpgData;
import alnera.ru.ctv.Constants.Enums.FavouriteAction;
import alnera.ru.ctv.Constants.Enums.FavouriteScreen;
import alnera.ru.ctv.Constants.Enums.RateBarSource;
import alnera.ru.ctv.Constants.Enums.SideBarEvent;
import alnera.ru.ctv.Constants.Enums.SideBarSource;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.ctv.VideoPlayer.Players.Strategy.PlayerType;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;
import tv.alnera.limemetrica.common.MetricaEnums;

/**
 * Has no fields, so the reporting methods can be called in any order and need no setup.
 */
public class ApplicationStatisticsReporter {
    //start of watching
    public static void sendStartWatching(boolean is_tv_mode, EpgData epgData, String channel_id, String channel_name, PlayerType playerType, boolean is_use_cdn, boolean is_sound_mode_on, boolean is_foreign,
                                         String time_zone_user, int time_zone_stream, String version_name, ProfileType profileType, boolean mediaScope, boolean isArchive, boolean isPortrait, boolean is_cast_playing, boolean is_window_in_window) {
        // Passes every argument through unchanged and in the same order; the builder below does
        // all the work.
        sendStartWatchingBase(is_tv_mode, epgData, channel_id, channel_name, playerType, is_use_cdn, is_sound_mode_on, is_foreign, time_zone_user, time_zone_stream, version_name, profileType, mediaScope, isArchive, isPortrait, is_cast_playing, is_window_in_window);
    }

    private static void sendStartWatchingBase(boolean is_tv_mode, EpgData epgData, String channel_id, String channel_name, PlayerType playerType,
                                              boolean is_use_cdn, boolean is_sound_mode_on, boolean is_foreign,
                                              String time_zone_user, int time_zone_stream, String version_name, ProfileType profileType,
                                              boolean mediaScope, boolean isArchive, boolean isPortrait, boolean is_cast_playing, boolean is_window_in_window) {
        // If the channel id, channel name or user time zone is missing, nothing is sent and
        // nothing is logged. The name and id are needed because they form the per-channel key of
        // the report.
        if (channel_id != null && channel_name != null && time_zone_user != null) {
            try {
                // поток
                Map<String, Object> cdnStreamAttribiutes = new HashMap<>();
                // This default stays whenever sound mode is on, and also for non-WebView live
                // playback when is_use_cdn is false.
                String stream = "наш cdn";

                // Sound mode outranks everything else. For example, WebView with sound on still
                // reports "наш cdn", WebView without sound reports "вебвью", and an archive stream
                // reports "архив наш cdn" even when is_use_cdn is true.
                if (!is_sound_mode_on) {
                    if (playerType == PlayerType.WebView) {
                        stream = "вебвью";
                    } else {
                        if (isArchive) {
                            stream = "архив наш cdn";
                        } else if (is_use_cdn) {
                            stream = "внешний cdn";
                        }
                    }
                }
                cdnStreamAttribiutes.put("поток", stream);

                // ориентация
                Map<String, Object> videoAudioAttribiutes = new HashMap<>();
                if (isPortrait) {
                    videoAudioAttribiutes.put("ориентация", "вертикальная");
                } else {
                    videoAudioAttribiutes.put("ориентация", "горизонтальная");
                }

                // таймзона
                Map<String, Object> timeZoneAttribiutes = new HashMap<>();
                timeZoneAttribiutes.put("таймзона польз", time_zone_user);

                // отображение
                Map<String, Object> screenTypeAttribiutes = new HashMap<>();

                // The first true flag wins, in the order cast, sound, window. With is_cast_playing
                // and is_sound_mode_on both true the value is "chromecast"; with all three flags
                // false it is "видео".
                screenTypeAttribiutes.put("отображение", is_cast_playing ? "chromecast" : is_sound_mode_on ? "звук" : is_window_in_window ? "окно" : "видео");

                // платформа

                HashMap<String, Object> platformAttribiutes = new HashMap<>();

                // The platform entry is derived from is_tv_mode by the shared helper, so both
                // watching reports and the sidebar report describe the platform the same way.
                CommonMethods.addPlatformOnMap(is_tv_mode, platformAttribiutes);

                // медиаскоп
                Map<String, Object> mediaScopeAttributes = new HashMap<>();
                mediaScopeAttributes.put("медиаскоп", mediaScope ? "да" : "нет");



                // имя передачи и канал
                Map<String, Object> transNameAttribiutes = new HashMap<>();
                // A program label needs an EPG record that has a Moscow start time. If the
                // converted start time trims to the marker "epg отсутствует", the marker alone is
                // sent. Otherwise the label is the converted time, then the title, then a colon
                // and the channel name.
                if (epgData != null && epgData.getMskDateTimeStart() != null) {
                    String programName = Utils.convertDateTime(epgData.getMskDateTimeStart());
                    if (programName.trim().equals("epg отсутствует")) {
                        transNameAttribiutes.put("программа", "epg отсутствует");
                    } else {
                        transNameAttribiutes.put("программа", programName + " " + epgData.getTitle() + ": " + channel_name);
                    }
                } else {
                    transNameAttribiutes.put("программа", "epg отсутствует");
                }

                // id канала
                Map<String, Object> channelIdAttributes = new HashMap<>();
                channelIdAttributes.put("id канала", channel_id);

                // тип плеера
                Map<String, Object> playerTypeAttributes = new HashMap<>();
                String value;
                // Only ValvoroPlayer and WebView get their own labels; any other player type,
                // including null, is reported as "стандартный".
                if (playerType == PlayerType.ValvoroPlayer) {
                    value = "витрина";
                } else if (playerType == PlayerType.WebView) {
                    value = "вебвью";
                } else {
                    value = "стандартный";
                }

                playerTypeAttributes.put("тип плеера", value);

                Map<String, Object> typeOfOnlineAttributes = new HashMap<>();

                // Archive mode takes its value from the metrica library's enum, while live mode
                // uses a literal, so the two labels come from different sources.
                if (isArchive) {
                    typeOfOnlineAttributes.put("режим", MetricaEnums.OnlineMode.Archive.getValue());
                } else {
                    typeOfOnlineAttributes.put("режим", "онлайн");
                }

                Map<String, Object> profileAttributes = new HashMap<>();

                // Any other profile type, including null, leaves this map empty. The empty map is
                // still added to both lists below, so the report carries an empty entry.
                if (profileType == ProfileType.KIDS) {
                    profileAttributes.put("профиль", "детский");
                } else if (profileType == ProfileType.DEFAULT) {
                    profileAttributes.put("профиль", "взрослый");
                }

                // The summary list carries all eleven attribute maps. The per-channel list reuses
                // five of the same map instances, so a change to one map after this point shows up
                // in both lists.
                List<Map<String, Object>> summaryParamsMap = new ArrayList<>();
                summaryParamsMap.add(cdnStreamAttribiutes);
                summaryParamsMap.add(timeZoneAttribiutes);
                summaryParamsMap.add(mediaScopeAttributes);
                summaryParamsMap.add(platformAttribiutes);
                summaryParamsMap.add(transNameAttribiutes);
                summaryParamsMap.add(channelIdAttributes);
                summaryParamsMap.add(playerTypeAttributes);
                summaryParamsMap.add(typeOfOnlineAttributes);
                summaryParamsMap.add(profileAttributes);
                summaryParamsMap.add(videoAudioAttribiutes);
                summaryParamsMap.add(screenTypeAttribiutes);


                List<Map<String, Object>> otherMap = new ArrayList<>();
                otherMap.add(typeOfOnlineAttributes);
                otherMap.add(cdnStreamAttribiutes);
                otherMap.add(profileAttributes);
                otherMap.add(playerTypeAttributes);
                otherMap.add(screenTypeAttribiutes);

                Map<String, Object> reportMap = new HashMap<>();
                reportMap.put("summary", summaryParamsMap);
                // The channel key is the name and id joined by a colon, for example "Первый:1"; it
                // groups this channel's attributes apart from the summary.
                reportMap.put(channel_name + ":" + channel_id, otherMap);

                // The full map is logged under the REPORTER tag before sending, which makes the
                // exact payload visible during debugging.
                LogD.d("REPORTER", "Старт просмотра -> " + reportMap);

                LimeMetrica.reportEvent("Старт просмотра", reportMap);

            } catch (Exception e) {
                // Any failure while building or sending is printed and dropped, so it never
                // reaches the caller.
                e.printStackTrace();
            }
        }
    }

    //time watching

    public static void sendTimeWatching(String channel_id, String channel_name, PlayerType playerType, boolean is_window_in_window, boolean is_cast_playing,
                                        boolean is_use_cdn, boolean is_sound_mode_on, boolean is_foreign,
                                        String time_zone, String time_zone_stream, String version_name, String resolution_quality, ProfileType profileType, boolean subscription, boolean mediaScope, boolean is_tv_mode, boolean isOnline) {
        // The argument order changes here: is_tv_mode moves to second place, and time_zone becomes
        // time_zone_user in the builder.
        sendTimeWatchingBase(channel_id, is_tv_mode, channel_name, playerType, is_window_in_window, is_cast_playing, is_use_cdn, is_sound_mode_on, is_foreign, time_zone, time_zone_stream, version_name, resolution_quality, profileType, subscription, mediaScope, isOnline);
    }

    private static void sendTimeWatchingBase(String channel_id, boolean is_tv_mode, String channel_name, PlayerType playerType,
                                             boolean is_window_in_window, boolean is_cast_playing, boolean is_use_cdn, boolean is_sound_mode_on, boolean is_foreign,
                                             String time_zone_user, String time_zone_stream, String version_name, String resolution_quality, ProfileType profileType, boolean subscription, boolean mediaScope, boolean isOnline) {
        // Unlike the start report, this one also needs the stream time zone, which arrives as a
        // String and is sent as-is.
        if (channel_name != null && time_zone_user != null && channel_id != null && time_zone_stream != null) {
            try {
                // поток
                Map<String, Object> cdnStreamAttribiutes = new HashMap<>();
                String stream = "наш cdn";


                if (!is_sound_mode_on) {
                    if (playerType == PlayerType.WebView) {
                        stream = "вебвью";
                    } else {
                        // Archive playback is detected from !isOnline here, not from an isArchive
                        // flag, so the same stream precedence applies: sound mode first, then
                        // WebView, then archive, then external cdn.
                        if (!isOnline) {
                            stream = "архив наш cdn";
                        } else if (is_use_cdn) {
                            stream = "внешний cdn";
                        }
                    }
                }
                cdnStreamAttribiutes.put("поток", stream);

                // таймзона
                Map<String, Object> timeZoneAttribiutes = new HashMap<>();
                timeZoneAttribiutes.put("таймзона польз", time_zone_user);

                // таймзона потока
                Map<String, Object> timeZoneStreamAttribiutes = new HashMap<>();
                timeZoneStreamAttribiutes.put("таймзона потока", time_zone_stream);

                // подписка
                Map<String, Object> subscriptionAttribiutes = new HashMap<>();
                subscriptionAttribiutes.put("подписка", subscription ? "да" : "нет");

                // медиаскоп
                Map<String, Object> mediaScopeAttributes = new HashMap<>();
                mediaScopeAttributes.put("медиаскоп", mediaScope ? "да" : "нет");

                // режим (онлайн/архив)
                Map<String, Object> typeOfOnlineAttributes = new HashMap<>();
                if (!isOnline) {
                    typeOfOnlineAttributes.put("режим", MetricaEnums.OnlineMode.Archive.getValue());
                } else {
                    typeOfOnlineAttributes.put("режим", "онлайн");
                }

                // отображение
                Map<String, Object> screenTypeAttribiutes = new HashMap<>();
                // Uses the same precedence as the start report: cast, then sound, then window,
                // then "видео".
                screenTypeAttribiutes.put("отображение", is_cast_playing ? "chromecast" : is_sound_mode_on ? "звук" : is_window_in_window ? "окно" : "видео");

                // платформа

                HashMap<String, Object> platformAttribiutes = new HashMap<>();

                CommonMethods.addPlatformOnMap(is_tv_mode, platformAttribiutes);

                // id канала
                Map<String, Object> channelIdAttributes = new HashMap<>();
                channelIdAttributes.put("id канала", channel_id);

                // качество
                Map<String, Object> resQuality = new HashMap<>();
                // Quality is recorded only when it is known. When it is null, the empty map is
                // left out of both lists below instead of being sent empty, unlike the profile
                // map.
                if (resolution_quality != null) {
                    resQuality.put("качество", resolution_quality);
                }

                Map<String, Object> profileAttributes = new HashMap<>();

                if (profileType == ProfileType.KIDS) {
                    profileAttributes.put("профиль", "детский");
                } else if (profileType == ProfileType.DEFAULT) {
                    profileAttributes.put("профиль", "взрослый");
                }

                // The summary holds ten maps, or eleven when quality is present. The per-channel
                // list below holds seven or eight of the same instances but leaves out
                // subscription, mediascope and channel id.
                List<Map<String, Object>> summaryParamsMap = new ArrayList<>();
                summaryParamsMap.add(timeZoneStreamAttribiutes);
                summaryParamsMap.add(timeZoneAttribiutes);
                summaryParamsMap.add(subscriptionAttribiutes);
                summaryParamsMap.add(mediaScopeAttributes);
                summaryParamsMap.add(cdnStreamAttribiutes);
                summaryParamsMap.add(screenTypeAttribiutes);
                summaryParamsMap.add(platformAttribiutes);
                summaryParamsMap.add(typeOfOnlineAttributes);
                summaryParamsMap.add(channelIdAttributes);
                if (resolution_quality != null) {
                    summaryParamsMap.add(resQuality);
                }
                summaryParamsMap.add(profileAttributes);



                List<Map<String, Object>> otherMap = new ArrayList<>();
                otherMap.add(timeZoneStreamAttribiutes);
                otherMap.add(timeZoneAttribiutes);
                otherMap.add(cdnStreamAttribiutes);
                otherMap.add(screenTypeAttribiutes);
                otherMap.add(platformAttribiutes);
                otherMap.add(profileAttributes);
                otherMap.add(typeOfOnlineAttributes);
                if (resolution_quality != null) {
                    otherMap.add(resQuality);
                }



                Map<String, Object> reportMap = new HashMap<>();
                reportMap.put("summary", summaryParamsMap);

                reportMap.put(channel_name + ":" + channel_id, otherMap);

                // This event goes through reportEventOwnMetrica rather than reportEvent, and
                // unlike the start report it is not logged first.
                LimeMetrica.reportEventOwnMetrica("Время просмотра", reportMap);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //windows-in-window

    public static void sendWindowInWindow(ChannelData channel) {
        // A null channel sends nothing; otherwise the channel's Russian name is the only
        // attribute.
        if (channel != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("value", channel.getRuName());
            LimeMetrica.reportEvent("Старт окна-в-окне", params);
        }
    }

    //chromecast

    public static void sendChromeCast(ChannelData channel) {
        // Follows the same rule as the picture-in-picture report: a null channel is skipped, and
        // only the Russian name is sent.
        if (channel != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("value", channel.getRuName());
            LimeMetrica.reportEvent("Старт Chromecast", params);
        }
    }

    /**
     * There is no null check here. A null channel, action or screen throws while the map is being
     * built, and the catch block prints it, so no event is sent.
     */
    public static void sendActionWithFavourite(ChannelData channel, FavouriteAction favouriteAction, FavouriteScreen screen) {

        try {
            List<Map<String, Object>> params = new ArrayList<>();
            // Channels are identified as "name:id", matching the per-channel key used in the
            // watching reports.
            String channelFull = channel.getRuName() + ":" + channel.getId();

            Map<String, Object> sourceAttributesParent = new HashMap<>();
            Map<String, Object> sourceAttributes = new HashMap<>();
            // The screen's text is used twice: as the key under "источник" with the channel as
            // value, and below as the value of "экран" keyed by the channel. This lets the event
            // be read both by screen and by channel.
            sourceAttributes.put(screen.toString(), channelFull);
            sourceAttributesParent.put("источник", sourceAttributes);

            params.add(sourceAttributesParent);

            Map<String, Object> screenAttributesParent = new HashMap<>();
            Map<String, Object> screenAttributes = new HashMap<>();
            screenAttributes.put("экран", screen.toString());
            screenAttributesParent.put(channelFull, screenAttributes);

            params.add(screenAttributesParent);

            Map<String, Object> eventMap = new HashMap<>();
            // The action's text is the top-level key, so each favourite action groups its two
            // attribute maps under its own name.
            eventMap.put(favouriteAction.toString(), params);

            LogD.d("REPORTER", "Избранное -> " + eventMap);

            LimeMetrica.reportEvent("Избранное", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSideBarEvent(SideBarEvent sideBarEvent, SideBarSource sideBarSource, boolean is_tvMode, String version_name) {
        try {
            List<Map<String, Object>> params = new ArrayList<>();

            Map<String, Object> sourceAttributesParent = new HashMap<>();
            // The source entry always comes first in the list and is present for every sidebar
            // event.
            sourceAttributesParent.put("источник", sideBarSource.toString());
            params.add(sourceAttributesParent);

            // SHARE and TELEGRAM events are sent without the platform entry. Every other event
            // gets the platform map appended after the source.
            if (!(sideBarEvent == SideBarEvent.SHARE || sideBarEvent == SideBarEvent.TELEGRAM)) {
                HashMap<String, Object> platformAttributes = new HashMap<>();
                CommonMethods.addPlatformOnMap(is_tvMode, platformAttributes);
                params.add(platformAttributes);
            }

            Map<String, Object> eventMap = new HashMap<>();
            // As with favourites, the event's text becomes the top-level key over its attribute
            // list.
            eventMap.put(sideBarEvent.toString(), params);
            LogD.d("REPORTER", "Сайдбар -> " + eventMap);
            LimeMetrica.reportEvent("Сайдбар", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the event name "Оценить приложение" with the grade report below; the two are told
     * apart only by the "источник" key versus the "оценка" key.
     */
    public static void sendRateAppSource(RateBarSource event) {
        try {
            Map<String, Object> eventMap = new HashMap<>();
            // A null source throws on toString here; the catch block below prints it and sends
            // nothing.
            eventMap.put("источник", event.toString());

            LogD.d("REPORTER", "Оценить приложение -> " + eventMap);

            LimeMetrica.reportEvent("Оценить приложение", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRateAppGrade(int grade) {
        try {
            Map<String, Object> eventMap = new HashMap<>();
            // The grade is stored as an Integer with no range check, so any int value is sent
            // exactly as passed.
            eventMap.put("оценка", grade);

            LogD.d("REPORTER", "Оценить приложение -> " + eventMap);

            // Sent under the same event name as the rating source, so both steps of rating the app
            // appear under one event.
            LimeMetrica.reportEvent("Оценить приложение", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
