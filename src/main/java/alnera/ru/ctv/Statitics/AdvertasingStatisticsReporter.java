/*
 * Builds nested attribute maps describing ad requests, receipts, slots, impressions, clicks,
 * quartiles and errors, and reports them as analytics events. Most public methods check their
 * inputs for null, build a map and hand it to the four-argument sendEvent. That method names the
 * event, drops anything owned by "valvoro", logs it, sends it to LimeMetrica and, when the second
 * map is non-null, also to AppMetrica. The Teletarget and TVIS methods skip sendEvent and report
 * straight to LimeMetrica under their own event names. Every method is static and no state is
 * shared, so calls need no particular order.
 */
package alnera.ru.ctv.Statitics;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.domain.models.config.AdsData;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;

/**
 * All members are static and the class holds no fields, so each report is built from its arguments
 * alone and is independent of any earlier call.
 */
public class AdvertasingStatisticsReporter {

    /**
     * Reports {"запрошен": name}, where the name is first shortened by getBlockName when the owner
     * is "valvoro". That owner is then also passed to sendEvent, which drops the event entirely.
     */
    public static void sendRequestAdvertasing(boolean is_tv_mode, String block_name, String block_owner) {
        // A null block name sends nothing. Most other single-key reporters below use the same
        // guard.
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("запрошен", getBlockName(block_name, block_owner));
                // The same map is passed as both payloads, so the event goes to LimeMetrica and
                // AppMetrica alike.
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null owner means getBlockName leaves the name whole and sendEvent never filters the event.
     * The same holds for every two-argument overload below that forwards null.
     */
    public static void sendRequestAdvertasing(boolean is_tv_mode, String block_name) {
        sendRequestAdvertasing(is_tv_mode, block_name, null);
    }

    /**
     * Same flow as sendRequestAdvertasing, but under the key "получен".
     */
    public static void sendRecivied(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("получен", getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards with a null owner, so the name is reported unshortened.
     */
    public static void sendRecivied(boolean is_tv_mode, String block_name) {
        sendRecivied(is_tv_mode, block_name, null);
    }

    /**
     * Builds a "нет рекламы" event for a block that came back without an ad.
     */
    public static void sendBadRecivied(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("нет рекламы", getBlockName(block_name, block_owner));
                // A null second map makes sendEvent skip AppMetrica, so this event reaches only
                // the log and LimeMetrica.
                sendEvent(appMetricsHashMap, null, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendBadRecivied(boolean is_tv_mode, String block_name) {
        sendBadRecivied(is_tv_mode, block_name, null);
    }

    @Deprecated
    private static boolean isDataAdsAvailableBlocksOnMid35(List<AdsData> dataAds, boolean is_tv_mode) {
        return (dataAds.size() > 0 && !is_tv_mode) || (dataAds.size() > 0 && is_tv_mode);
    }

    @Deprecated
    private static boolean isDataAdsAvailableBlocks(List<AdsData> dataAds, boolean is_tv_mode) {
        boolean isAvailableBlocks;
        if (dataAds.size() > 0 && !is_tv_mode) {
            isAvailableBlocks = true;
        } else if (dataAds.size() > 0 && is_tv_mode) {
            isAvailableBlocks = true;
        } else {
            isAvailableBlocks = false;
        }
        return isAvailableBlocks;
    }


    /**
     * Reports an available banner slot as {"слот баннер": {"доступен": [orientationMap,
     * positionMap]}}. The list is always two single-key maps.
     */
    public static void sendSlotBannerAds(int orientation, BannerPosition bannerPosition, boolean tv_mode) {
        try {
            Map<String, Object> orientationBlock = new HashMap<>();
            // Only the value 1 counts as vertical. For example, 2 or 0 both produce
            // "горизонтальная".
            if (orientation == 1) {
                orientationBlock.put("ориентация", "вертикальная");
            } else {
                orientationBlock.put("ориентация", "горизонтальная");
            }

            Map<String, Object> positionBlock = new HashMap<>();
            // Any other position, including ChromeCast and null, falls through to "chromecast".
            if (bannerPosition == AdvertasingStatisticsReporter.BannerPosition.Start) {
                positionBlock.put("положение блока", "старт");
            } else if (bannerPosition == AdvertasingStatisticsReporter.BannerPosition.ChannelList) {
                positionBlock.put("положение блока", "список каналов");
            } else {
                positionBlock.put("положение блока", "chromecast");
            }

            // A list is used so that each attribute keeps its own single-key map and their order
            // is fixed.
            List<Map<String, Object>> slots = new ArrayList<>();
            slots.add(orientationBlock);
            slots.add(positionBlock);

            Map<String, Object> slotBlock = new HashMap<>();
            slotBlock.put("доступен", slots);

            Map<String, Object> appMetricsHashMap = new HashMap<>();
            appMetricsHashMap.put("слот баннер", slotBlock);

            // The two-argument sendEvent supplies a null owner, so banner slot events are never
            // filtered.
            sendEvent(appMetricsHashMap, tv_mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same structure as sendSlotBannerAds under "недоступен", with a third map giving the cause.
     * Orientation and position follow the same rules.
     */
    public static void sendSlotBannerAdsBad(int orientation, BannerPosition bannerPosition, BannerCause bannerCause, boolean tv_mode) {
        try {
            Map<String, Object> orientationBlock = new HashMap<>();
            if (orientation == 1) {
                orientationBlock.put("ориентация", "вертикальная");
            } else {
                orientationBlock.put("ориентация", "горизонтальная");
            }

            Map<String, Object> positionBlock = new HashMap<>();
            if (bannerPosition == AdvertasingStatisticsReporter.BannerPosition.Start) {
                positionBlock.put("положение блока", "старт");
            } else if (bannerPosition == AdvertasingStatisticsReporter.BannerPosition.ChannelList) {
                positionBlock.put("положение блока", "список каналов");
            } else {
                positionBlock.put("положение блока", "chromecast");
            }

            Map<String, Object> badBlock = new HashMap<>();
            // Ban, and also a null cause, both end in the final else and report "запрещен показ".
            if (bannerCause == AdvertasingStatisticsReporter.BannerCause.Purchaise) {
                badBlock.put("причина", "подписка");
            } else if (bannerCause == AdvertasingStatisticsReporter.BannerCause.AndroidTv) {
                badBlock.put("причина", "режим тв");
            } else if (bannerCause == AdvertasingStatisticsReporter.BannerCause.NoPlace) {
                badBlock.put("причина", "нет места");
            } else if (bannerCause == AdvertasingStatisticsReporter.BannerCause.WebViewNotInstalled) {
                badBlock.put("причина", "нет webview");
            } else {
                badBlock.put("причина", "запрещен показ");
            }

            // The list is ordered orientation, position, cause.
            List<Map<String, Object>> slots = new ArrayList<>();
            slots.add(orientationBlock);
            slots.add(positionBlock);
            slots.add(badBlock);

            Map<String, Object> slotBlock = new HashMap<>();
            slotBlock.put("недоступен", slots);

            Map<String, Object> appMetricsHashMap = new HashMap<>();
            appMetricsHashMap.put("слот баннер", slotBlock);

            sendEvent(appMetricsHashMap, tv_mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null channel sends nothing. The third string is the stream time zone run through
     * String.valueOf. The flag is true only for a non-null, non-empty ad list. is_mid_35 is false,
     * so no "scte-35" entry is added.
     */
    public static void sendSlotAds(boolean is_tv_mode, AdvertShowType advertShowType, ChannelData channel, ArrayList<AdsData> dataAds) {
        if (channel != null) {
            // Example: an empty dataAds list makes the flag false, which is reported as "блок":
            // "нет".
            sendSlotAds(is_tv_mode, advertShowType, channel.getId(), channel.getRuName(), String.valueOf(channel.getStreamTimeZone()), dataAds != null && dataAds.size() > 0, false, 0);
        }
    }

    /**
     * Like sendSlotAds, but with is_mid_35 true, so the slot map also carries a "scte-35" entry
     * built from res.
     */
    public static void sendSlotAdsMid35(boolean is_tv_mode, AdvertShowType advertShowType, ChannelData channel, ArrayList<AdsData> dataAds, long res) {
        if (channel != null) {
            sendSlotAds(is_tv_mode, advertShowType, channel.getId(), channel.getRuName(), String.valueOf(channel.getStreamTimeZone()), dataAds != null && dataAds.size() > 0, true, res);
        }
    }

    /**
     * For callers that already hold the channel id, name and time-zone string instead of a
     * ChannelData.
     */
    public static void sendSlotAdsMid35(boolean is_tv_mode, AdvertShowType advertShowType, String mid35StartChannelId, String mid35StartChannelName, String mid35TzChannelName, boolean isAvailableBlocks, long res) {
        sendSlotAds(is_tv_mode, advertShowType, mid35StartChannelId, mid35StartChannelName, mid35TzChannelName, isAvailableBlocks, true, res);
    }

    /**
     * Despite the name, this overload passes is_mid_35 false and a res of 0, so its
     * unavailable-slot event has no "scte-35" entry. The overload below passes true.
     */
    public static void sendBadSlotAdsMid35(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBadSlot advertBadSlot, ChannelData channel, ArrayList<AdsData> dataAds) {
        if (channel != null) {
            sendSlotAdsBad(is_tv_mode, advertShowType, advertBadSlot, channel.getId(), channel.getRuName(), String.valueOf(channel.getStreamTimeZone()), dataAds != null && dataAds.size() > 0, false, 0);
        }
    }

    /**
     * Passes is_mid_35 true, so addScte35 adds the "scte-35" entry from res.
     */
    public static void sendBadSlotAdsMid35(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBadSlot advertBadSlot, String mid35StartChannelId, String mid35StartChannelName, String mid35TzChannelName, boolean isAvailableBlocks, long res) {
        sendSlotAdsBad(is_tv_mode, advertShowType, advertBadSlot, mid35StartChannelId, mid35StartChannelName, mid35TzChannelName, isAvailableBlocks, true, res);
    }

    /**
     * Builds {"слот": {"доступен": {...}, optional "scte-35"}}. The inner map always has "режим",
     * "канал" and "блок", and has "положение блока" only for PreRoll, PostRoll or Mid35.
     */
    private static void sendSlotAds(boolean is_tv_mode, AdvertShowType advertShowType, String mid35StartChannelId, String mid35StartChannelName, String mid35TzChannelName, boolean isAvailableBlocks, boolean is_mid_35, long res) {
        // If any of these four is null, the event is silently skipped. The time-zone string is
        // part of the check even though this method only uses it in the "scte-35" key.
        if (advertShowType != null && mid35StartChannelId != null && mid35StartChannelName != null && mid35TzChannelName != null) {
            {
                try {
                    Map<String, Object> isOnline = new HashMap<>();
                    isOnline.put("режим", "онлайн");
                    // Start, ChromeCast and Channels match no branch here, so their slot events
                    // carry no "положение блока" key.
                    if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PreRoll) {
                        isOnline.put("положение блока", "пре");
                    } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PostRoll) {
                        isOnline.put("положение блока", "пост");
                    } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Mid35) {
                        isOnline.put("положение блока", "мид35");
                    }
                    // The channel is reported as "name:id", without the time zone. The
                    // unavailable-slot variant appends the time zone as a third part.
                    isOnline.put("канал", mid35StartChannelName + ":" + mid35StartChannelId);
                    if (isAvailableBlocks) {
                        isOnline.put("блок", "есть");
                    } else {
                        isOnline.put("блок", "нет");
                    }

                    Map<String, Object> slotMap = new HashMap<>();
                    slotMap.put("доступен", isOnline);

                    // This runs after "доступен" is stored, so "scte-35" becomes a sibling key in
                    // the same slot map.
                    addScte35(slotMap, is_mid_35, mid35StartChannelId, mid35StartChannelName, mid35TzChannelName, res);

                    Map<String, Object> adsMap = new HashMap<>();
                    adsMap.put("слот", slotMap);
                    sendEvent(adsMap, is_tv_mode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Public ChannelData entry point for unavailable slots. It never adds "scte-35" because it
     * passes false and 0. Note that its argument order differs from the private method: the
     * channel comes before advertBadSlot.
     */
    public static void sendSlotAdsBad(boolean is_tv_mode, AdvertShowType advertShowType, ChannelData channel, AdvertBadSlot advertBadSlot, ArrayList<AdsData> dataAds) {
        if (channel != null) {
            sendSlotAdsBad(is_tv_mode, advertShowType, advertBadSlot, channel.getId(), channel.getRuName(), String.valueOf(channel.getStreamTimeZone()), dataAds != null && dataAds.size() > 0, false, 0);
        }
    }

    /**
     * Builds {"слот": {"недоступен": {...}, optional "scte-35"}}, with the same show-type mapping
     * as sendSlotAds plus a reason.
     */
    private static void sendSlotAdsBad(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBadSlot advertBadSlot, String mid35StartChannelId, String mid35StartChannelName, String mid35TzChannelName, boolean isAvailableBlocks, boolean is_mid_35, long res) {
        if (advertShowType != null && mid35StartChannelId != null && mid35StartChannelName != null && mid35TzChannelName != null) {
            try {
                Map<String, Object> isOnline = new HashMap<>();
                isOnline.put("режим", "онлайн");
                if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PreRoll) {
                    isOnline.put("положение блока", "пре");
                } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PostRoll) {
                    isOnline.put("положение блока", "пост");
                } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Mid35) {
                    isOnline.put("положение блока", "мид35");
                }
                // A null advertBadSlot adds no "причина" key. Unavailable maps to the same
                // "запрещен показ" text that the banner Ban cause uses.
                if (advertBadSlot == AdvertBadSlot.Subscription) {
                    isOnline.put("причина", "подписка");
                } else if (advertBadSlot == AdvertBadSlot.Timeout) {
                    isOnline.put("причина", "таймаут");
                } else if (advertBadSlot == AdvertBadSlot.Unavailable) {
                    isOnline.put("причина", "запрещен показ");
                }
                if (isAvailableBlocks) {
                    isOnline.put("блок", "есть");
                } else {
                    isOnline.put("блок", "нет");
                }
                // Here the channel key has three parts, for example "Name:42:3" for name "Name",
                // id "42" and time zone "3".
                isOnline.put("канал", mid35StartChannelName + ":" + mid35StartChannelId + ":" + mid35TzChannelName);

                Map<String, Object> slotMap = new HashMap<>();
                slotMap.put("недоступен", isOnline);

                addScte35(slotMap, is_mid_35, mid35StartChannelId, mid35StartChannelName, mid35TzChannelName, res);

                Map<String, Object> adsMap = new HashMap<>();
                adsMap.put("слот", slotMap);
                sendEvent(adsMap, is_tv_mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mutates slotMap in place, and only when is_mid_35 is true. Otherwise the map is left
     * unchanged.
     */
    private static void addScte35(Map<String, Object> slotMap, boolean is_mid_35, String mid35StartChannelId, String mid35StartChannelName, String mid35TzChannelName, long res) {
        if (is_mid_35) {
            Map<String, Object> scte35Map = new HashMap<>();
            // The key is "name:id:tz" and the value is res divided by 1000 with integer
            // truncation. For example, res 35999 gives 35 and res 999 gives 0. The long result is
            // then narrowed to int.
            scte35Map.put(mid35StartChannelName + ":" + mid35StartChannelId + ":" + mid35TzChannelName, (int) (res / 1000));
            slotMap.put("scte-35", scte35Map);
        }
    }

    /**
     * If any of these strings or the show type is null, nothing is sent. advertBlockType is not
     * checked and may be null.
     */
    public static void sendShowAds(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBlockType advertBlockType, String block_name, String channel_name, String channel_id) {
        if (advertShowType != null && block_name != null && channel_name != null && channel_id != null) {
            showAdsStat(is_tv_mode, advertShowType, advertBlockType, block_name, channel_name, channel_id, null);
        }
    }

    /**
     * Same checks as above, but forwards block_owner, so a "valvoro" owner shortens the name and
     * suppresses the event.
     */
    public static void sendShowAds(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBlockType advertBlockType, String block_name, String channel_name, String channel_id, String block_owner) {
        if (advertShowType != null && block_name != null && channel_name != null && channel_id != null) {
            showAdsStat(is_tv_mode, advertShowType, advertBlockType, block_name, channel_name, channel_id, block_owner);
        }
    }

    /**
     * Takes the name and id from the ChannelData and requires both to be non-null, besides a
     * non-null channel.
     */
    public static void sendShowAds(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBlockType advertBlockType, String block_name, ChannelData channel) {
        if (advertShowType != null && block_name != null && channel != null && channel.getId() != null && channel.getRuName() != null) {
            showAdsStat(is_tv_mode, advertShowType, advertBlockType, block_name, channel.getRuName(), channel.getId(), null);
        }
    }

    /**
     * ChannelData variant that also forwards block_owner.
     */
    public static void sendShowAds(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBlockType advertBlockType, String block_name, ChannelData channel, String block_owner) {
        if (advertShowType != null && block_name != null && channel != null && channel.getId() != null && channel.getRuName() != null) {
            showAdsStat(is_tv_mode, advertShowType, advertBlockType, block_name, channel.getRuName(), channel.getId(), block_owner);
        }
    }

    /**
     * Callers guarantee non-null strings. The result is {"показан": {...}}, where the inner map
     * carries the mode, block type, position and one entry keyed by the block name.
     */
    private static void showAdsStat(boolean is_tv_mode, AdvertShowType advertShowType, AdvertBlockType advertBlockType, String block_name, String channel_name, String channel_id, String block_owner) {
        try {
            Map<String, Object> isOnline = new HashMap<>();
            boolean isBanner = advertBlockType == AdvertasingStatisticsReporter.AdvertBlockType.Banner;
            if (!isBanner) { // banners are reported without a mode
                isOnline.put("режим", "онлайн");
            }
            // A null block type adds no "тип блока" key, but still gets "режим" because it is not
            // a banner.
            if (advertBlockType == AdvertasingStatisticsReporter.AdvertBlockType.Interstitial) {
                isOnline.put("тип блока", "межстранич");
            } else if (advertBlockType == AdvertasingStatisticsReporter.AdvertBlockType.Video) {
                isOnline.put("тип блока", "видео");
            } else if (isBanner) {
                isOnline.put("тип блока", "баннер");
            }

            // Each of the six show types maps to one position label. The same labels are reused
            // below as the value inside the per-channel map.
            boolean isChromeCast = advertShowType == AdvertasingStatisticsReporter.AdvertShowType.ChromeCast;
            if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PreRoll) {
                isOnline.put("положение блока", "пре");
            } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PostRoll) {
                isOnline.put("положение блока", "пост");
            } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Mid35) {
                isOnline.put("положение блока", "мид35");
            } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Start) {
                isOnline.put("положение блока", "старт");
            } else if (isChromeCast) {
                isOnline.put("положение блока", "chromecast");
            } else if (advertShowType == AdvertShowType.Channels) {
                isOnline.put("положение блока", "список каналов");
            }

            // Empty strings skip the channel map. In that case only a banner still gets a
            // block-name entry, and a video or interstitial with an empty channel reports no block
            // name at all.
            if (channel_name.length() > 0 && channel_id.length() > 0) {
                Map<String, Object> channelMap = new HashMap<>();
                String blockName = channel_name + ":" + channel_id;

                // Example: block "b", channel "Ch1" with id "7" and PreRoll give "b": {"Ch1:7":
                // "пре"}.
                if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PreRoll) {
                    channelMap.put(blockName, "пре");
                } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.PostRoll) {
                    channelMap.put(blockName, "пост");
                } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Mid35) {
                    channelMap.put(blockName, "мид35");
                } else if (advertShowType == AdvertasingStatisticsReporter.AdvertShowType.Start) {
                    channelMap.put(blockName, "старт");
                } else if (isChromeCast) {
                    channelMap.put(blockName, "chromecast");
                } else if (advertShowType == AdvertShowType.Channels) {
                    channelMap.put(blockName, "список каналов");
                }
                // The block name is used as a key inside the same map as "режим" and "тип блока",
                // so a block named like one of those keys would overwrite it.
                isOnline.put(getBlockName(block_name, block_owner), channelMap);
            } else if (isBanner) {
                if (isChromeCast) {
                    isOnline.put(getBlockName(block_name, block_owner), "chromecast");
                } else {
                    isOnline.put(getBlockName(block_name, block_owner), "список каналов");
                }
            }

            // Both payloads are the same map, so AppMetrica receives the event unless the owner
            // filter stops it.
            Map<String, Object> appMetricsHashMap = new HashMap<>();
            appMetricsHashMap.put("показан", isOnline);

            // The block owner is passed through so that "valvoro" events are dropped in sendEvent,
            // even though the block name was already shortened by getBlockName.
            sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendRequestAdvertasing under "клик сайт". Owner "valvoro" shortens the name and
     * drops the event.
     */
    public static void sendMoreDetails(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("клик сайт", getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendMoreDetails(boolean is_tv_mode, String block_name) {
        sendMoreDetails(is_tv_mode, block_name, null);
    }

    /**
     * Same flow under "клик отключение". The overload below forwards a null owner.
     */
    public static void sendPurchaise(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("клик отключение", getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendPurchaise(boolean is_tv_mode, String block_name) {
        sendPurchaise(is_tv_mode, block_name, null);
    }

    /**
     * The four quartile reporters differ only in the label passed to sendQuartile, from "досмотр
     * 25%" through "досмотр 100%".
     */
    public static void sendFirstQuartile(boolean is_tv_mode, String block_name, String block_owner) {
        sendQuartile(is_tv_mode, "досмотр 25%", block_name, block_owner);
    }

    public static void sendFirstQuartile(boolean is_tv_mode, String block_name) {
        sendFirstQuartile(is_tv_mode, block_name, null);
    }

    public static void sendMidQuartile(boolean is_tv_mode, String block_name, String block_owner) {
        sendQuartile(is_tv_mode, "досмотр 50%", block_name, block_owner);
    }

    public static void sendMidQuartile(boolean is_tv_mode, String block_name) {
        sendMidQuartile(is_tv_mode, block_name, null);
    }

    public static void sendThirdQuartile(boolean is_tv_mode, String block_name, String block_owner) {
        sendQuartile(is_tv_mode, "досмотр 75%", block_name, block_owner);
    }

    public static void sendThirdQuartile(boolean is_tv_mode, String block_name) {
        sendThirdQuartile(is_tv_mode, block_name, null);
    }

    public static void sendCompleteQuartile(boolean is_tv_mode, String block_name, String block_owner) {
        sendQuartile(is_tv_mode, "досмотр 100%", block_name, block_owner);
    }

    public static void sendCompleteQuartile(boolean is_tv_mode, String block_name) {
        sendCompleteQuartile(is_tv_mode, block_name, null);
    }

    /**
     * Same flow under "пропущен". The two-argument overload appears further down.
     */
    public static void sendSkipped(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("пропущен", getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike its neighbours, this never calls sendEvent. The map is only written to the debug log,
     * so neither LimeMetrica nor AppMetrica receives it.
     */
    public static void sendStopped(boolean is_tv_mode, String block_name) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                // The block name is logged raw, because there is no owner to pass to getBlockName.
                appMetricsHashMap.put("остановлен (в статистику не идет)", block_name);
                if (is_tv_mode) {
                    LogD.d("ADS_STATS", "Показ рекламы TV -> " + appMetricsHashMap);
                } else {
                    LogD.d("ADS_STATS", "Показ рекламы -> " + appMetricsHashMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendSkipped(boolean is_tv_mode, String block_name) {
        sendSkipped(is_tv_mode, block_name, null);
    }

    /**
     * Same flow under "назад". No two-argument overload exists for this event.
     */
    public static void sendBackSkipped(boolean is_tv_mode, String block_name, String block_owner) {
        if (block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put("назад", getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes to the load-error or watch-error builder. The two differ in the outer key and in
     * whether the block name is shortened.
     */
    public static void sendError(boolean is_tv_mode, String block_name, String error_message, ErrorAdsEnum errorAdsEnum, String block_owner) {
        // Only loadError takes the first branch. watchError, and also a null enum, produce "ошибка
        // показа".
        if (errorAdsEnum == ErrorAdsEnum.loadError) {
            sendLoadError(is_tv_mode, block_name, error_message, block_owner);
        } else {
            sendWatchError(is_tv_mode, block_name, error_message, block_owner);
        }
    }

    public static void sendError(boolean is_tv_mode, String block_name, String error_message, ErrorAdsEnum errorAdsEnum) {
        sendError(is_tv_mode, block_name, error_message, errorAdsEnum, null);
    }

    /**
     * A null block name or message sends nothing. The shape is {"ошибка загрузки": {blockName:
     * message}}.
     */
    private static void sendLoadError(boolean is_tv_mode, String block_name, String error_message, String block_owner) {
        if (block_name != null && error_message != null) {
            try {
                Map<String, Object> errorMap = new HashMap<>();
                Map<String, Object> errName = new HashMap<>();
                // Load errors use the raw block name. Watch errors pass it through getBlockName
                // first, so for "valvoro" only the part before the first colon would be kept.
                errName.put(block_name, error_message);
                errorMap.put("ошибка загрузки", errName);
                sendEvent(errorMap, errorMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Private overload with a null owner. It is not called from the methods shown.
     */
    private static void sendLoadError(boolean is_tv_mode, String block_name, String error_message) {
        sendLoadError(is_tv_mode, block_name, error_message, null);
    }

    /**
     * Same shape as sendLoadError under "ошибка показа". Owner "valvoro" still drops the whole
     * event in sendEvent.
     */
    private static void sendWatchError(boolean is_tv_mode, String block_name, String error_message, String block_owner) {
        if (block_name != null && error_message != null) {
            try {
                Map<String, Object> errorMap = new HashMap<>();
                Map<String, Object> errName = new HashMap<>();
                // Example: block "abc:123" with owner "valvoro" gives the key "abc". With any
                // other owner the key stays "abc:123".
                errName.put(getBlockName(block_name, block_owner), error_message);
                errorMap.put("ошибка показа", errName);
                sendEvent(errorMap, errorMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Private overload with a null owner. It is not called from the methods shown.
     */
    private static void sendWatchError(boolean is_tv_mode, String block_name, String error_message) {
        sendWatchError(is_tv_mode, block_name, error_message, null);
    }

    /**
     * Shared by the four quartile methods. The quartile label becomes the single key and the
     * possibly shortened block name its value.
     */
    private static void sendQuartile(boolean is_tv_mode, String quartile, String block_name, String block_owner) {
        // The quartile labels passed in are constants, so in practice only a null block name stops
        // the event here.
        if (quartile != null && block_name != null) {
            try {
                Map<String, Object> appMetricsHashMap = new HashMap<>();
                appMetricsHashMap.put(quartile, getBlockName(block_name, block_owner));
                sendEvent(appMetricsHashMap, appMetricsHashMap, is_tv_mode, block_owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convenience form that sends the same map to both reporters with no owner, so events sent
     * this way are never dropped by the owner check.
     */
    private static void sendEvent(Map<String, Object> hashMap, boolean is_tv_mode) {
        sendEvent(hashMap, hashMap, is_tv_mode, null);
    }

    /**
     * Returns block_name unchanged unless the owner is "valvoro". In that case only the part
     * before the first colon is kept, so "abc:123" becomes "abc". A null name is returned as null.
     */
    public static String getBlockName(String block_name, String block_owner) {
        // The name comes back unchanged when either argument is null.
        String res = block_name;
        if (block_owner != null && block_name != null) {
            // Edge case: ":".split(":") yields an empty array, which is why the length is checked.
            // In that case the name ":" is returned whole. For "abc", the array is ["abc"], so the
            // result is also "abc".
            String[] block_name_ar = block_name.split(":");
            // The comparison is case-sensitive. Only the exact string "valvoro" triggers the
            // shortening.
            if (block_owner.equals("valvoro") && block_name_ar.length != 0) {
                res = block_name_ar[0];
            }
        }
        return res;
    }

    /**
     * hashMap always goes to the log and to LimeMetrica. appMetricsHashMap, when non-null, goes to
     * AppMetrica. Callers pass the same map for both, or null to keep AppMetrica out.
     */
    private static void sendEvent(Map<String, Object> hashMap, Map<String, Object> appMetricsHashMap, boolean is_tv_mode, String owner) {
        try {
            // The event name is either "Показ рекламы" or "Показ рекламы TV". So TV and non-TV
            // reports land under two different event names, not under an attribute.
            StringBuilder eventName = new StringBuilder("Показ рекламы");
            if (is_tv_mode) {
                eventName.append(" TV");
            }
            // Events owned by "valvoro" are dropped here, before the log line, so nothing about
            // them is logged or reported. The name is built first but not used on this path.
            if (owner != null && owner.equals("valvoro")) {
                return;
            }
            // The log line comes after the owner check, so a dropped event leaves no trace in the
            // log.
            LogD.d("ADS_STATS", eventName + " -> " + hashMap);
            // LimeMetrica is called before AppMetrica. If it throws, the catch below swallows the
            // error and AppMetrica is not reached for that event.
            LimeMetrica.reportEventOwnMetrica(eventName.toString(), hashMap);
            // Only sendBadRecivied passes null here, which keeps "нет рекламы" out of AppMetrica.
            if (appMetricsHashMap != null) {
                AppMetrica.reportEvent(eventName.toString(), appMetricsHashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // teletaget
    public static void sendShowTeletarget(String blockName, String blockId) {
        // Teletarget events bypass sendEvent, so they have no TV suffix, no owner filter and no
        // AppMetrica report.
        sendTeletarget(blockName, blockId, "показ");
    }

    /**
     * Produces {event: "name:id"} under the fixed name "Показ рекламы Teletaget". There is no
     * try/catch, so any exception reaches the caller. A null name or id is concatenated as the
     * text "null".
     */
    private static void sendTeletarget(String blockName, String blockId, String event) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(event, blockName + ":" + blockId);

        LogD.d("ADS_STATS", "Показ рекламы Teletaget -> " + hashMap);
        LimeMetrica.reportEvent("Показ рекламы Teletaget", hashMap);
    }

    /**
     * The "ошибка" value depends on which error parts are present: see getErrorCode and
     * getErrorBlock. Like sendTeletarget, it reports only to LimeMetrica.
     */
    public static void sendErrorTeletarget(String blockName, String blockId, String errorName, String errorCode) {
        HashMap<String, Object> hashMap = getErrorBlock(blockName, blockId, getErrorCode(errorName, errorCode));

        LogD.d("ADS_STATS", "Показ рекламы Teletaget -> " + hashMap);
        LimeMetrica.reportEvent("Показ рекламы Teletaget", hashMap);
    }

    /**
     * With both arguments, it returns the map {name: code}. With only a name, it returns the name.
     * With no name, it returns null even if a code was given.
     */
    private static Object getErrorCode(String errorName, String errorCode) {
        Object code = null;
        if (errorName != null) {
            if (errorCode != null) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put(errorName, errorCode);
                code = errorMap;
            } else {
                code = errorName;
            }
        }
        return code;
    }

    /**
     * Example: block "B", id "5", name "E" and code "7" give {"ошибка": {"B:5": {"E": "7"}}}. With
     * a null code it gives {"ошибка": "B:5"}.
     */
    private static HashMap<String, Object> getErrorBlock(String blockName, String blockId, Object code) {
        HashMap<String, Object> hashMap;
        if (code != null) {
            HashMap<String, Object> error = new HashMap<>();
            error.put(blockName + ":" + blockId, code);
            hashMap = new HashMap<>();
            hashMap.put("ошибка", error);
        } else {
            hashMap = new HashMap<>();
            hashMap.put("ошибка", blockName + ":" + blockId);
        }
        return hashMap;
    }

    /**
     * Same as sendShowTeletarget, but under the key "клик".
     */
    public static void sendClickTeletarget(String blockName, String blockId) {
        sendTeletarget(blockName, blockId, "клик");
    }

    // tvis
    public static void sendShowTvis(String tvisName, String tvisId, int tvisTimezone, boolean currentModeTest) {
        // The four TVIS methods differ only in the outer key: "показ", "ошибка", "клик" or
        // "раскрытие".
        sendTvis(tvisName, tvisId, tvisTimezone, "показ", currentModeTest);
    }

    public static void sendErrorTvis(String tvisName, String tvisId, int tvisTimezone, boolean currentModeTest) {
        sendTvis(tvisName, tvisId, tvisTimezone, "ошибка", currentModeTest);
    }

    public static void sendClickTvis(String tvisName, String tvisId, int tvisTimezone, boolean currentModeTest) {
        sendTvis(tvisName, tvisId, tvisTimezone, "клик", currentModeTest);
    }

    public static void sendExpandedTvis(String tvisName, String tvisId, int tvisTimezone, boolean currentModeTest) {
        sendTvis(tvisName, tvisId, tvisTimezone, "раскрытие", currentModeTest);
    }

    /**
     * Produces {nameStatistics: {"name:id:tz": platform}} under "Показ рекламы TVIS", reported
     * only to LimeMetrica with no try/catch and no owner filter.
     */
    private static void sendTvis(String tvisName, String tvisId, int tvisTimezone, String nameStatistics, boolean currentModeTest) {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, Object> appMetricsHashMap = new HashMap<>();
        // For example, name "T", id "9", time zone 3 and a true flag give the key "T:9:3" with the
        // value "android.tv". A false flag gives "android".
        dataMap.put(tvisName + ":" + tvisId + ":" + tvisTimezone, currentModeTest ? "android.tv" : "android");
        appMetricsHashMap.put(nameStatistics, dataMap);

        LogD.d("ADS_STATS", "Показ рекламы TVIS -> " + appMetricsHashMap);
        LimeMetrica.reportEvent("Показ рекламы TVIS", appMetricsHashMap);
    }

    /**
     * The banner reporters test only Start and ChannelList explicitly. ChromeCast, and null, reach
     * the final else.
     */
    public enum BannerPosition {
        Start, ChannelList, ChromeCast
    }
    /**
     * Ban has no branch of its own in sendSlotBannerAdsBad. It shares the fallback text with a
     * null cause.
     */
    public enum BannerCause { Purchaise, NoPlace, AndroidTv, Ban, WebViewNotInstalled }
    /**
     * The slot reporters label only PreRoll, PostRoll and Mid35. showAdsStat handles all six
     * values.
     */
    public enum AdvertShowType { PreRoll, PostRoll, Mid35, Start, ChromeCast, Channels }
    /**
     * Used only by the unavailable-slot reporters to fill "причина".
     */
    public enum AdvertBadSlot { Subscription, Timeout, Unavailable }
    /**
     * Banner changes showAdsStat: it omits "режим" and still reports the block name when the
     * channel name or id is empty.
     */
    public enum AdvertBlockType { Interstitial, Video, Banner }

    /**
     * sendError checks only loadError, so any other value takes the watch-error path.
     */
    public enum ErrorAdsEnum {
        loadError,
        watchError
    }
}
