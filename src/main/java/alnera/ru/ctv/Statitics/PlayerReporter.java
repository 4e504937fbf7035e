/*
 * Sends player-screen analytics events through LimeMetrica. Each static method builds a fresh
 * property map with one setting key and its value, has CommonMethods.addPlatformOnMap add the
 * platform entry according to is_tv_mode, and reports the map under the same player event name.
 * reportShowedEpgEvent instead passes EPG details to LimeMetrica.EpgEvents. No state is shared
 * between calls, so they can be made in any order. Every method catches any Exception and only
 * prints its stack trace, so a failed report never reaches the caller.
 */
package alnera.ru.ctv.Statitics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.ctv.Constants.CommonStrings;
import alnera.ru.ctv.Statitics.Common.CommonEnums;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.domain.models.playlist.ChannelData;

import tv.alnera.limemetrica.LimeMetrica;
import tv.alnera.limemetrica.base.EpgSource;
import tv.alnera.limemetrica.base.ShowEpgState;

public class PlayerReporter {

    /**
     * Crop choices for reportCropMode. Only onHeight gets its own value; everything else, null
     * included, falls to the stretched value.
     */
    public enum Crops {onHeight, onFull}

    /**
     * Reports that the EPG popup was opened. The map carries only the open marker plus the
     * platform entry.
     */
    public static void reportEpgEvent(boolean is_tv_mode, String version_name) {
        // epg popup open
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("EPG", CommonStrings.openEventName);
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Reports which EPG days were shown for a channel. The channel id is a string, so it goes
     * through safeParseInt with a fallback of 0: an id of "15" is sent as 15, and one of "ch15" as
     * 0. A null currentChannel throws inside the try, and nothing is reported.
     */
    public static void reportShowedEpgEvent(ChannelData currentChannel, List<Integer> showedDays, ShowEpgState epgStateCore) {
        try {
            LimeMetrica.EpgEvents.reportEpg(EpgSource.Player, epgStateCore, showedDays, safeParseInt(currentChannel.getId(), 0), currentChannel.getRuName(), true);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Parses str as a decimal int and returns defaultValue for null, zero-length or unparsable
     * input instead of throwing. Out-of-range text such as "2147483648" also fails parseInt and
     * yields the default.
     */
    public static int safeParseInt(String str, int defaultValue) {
        if (str == null || str.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void reportSoundMode(CommonEnums.Answer answer, boolean is_tv_mode, String version_name) {
        // sound mode
        try {
            Map<String, Object> properties = new HashMap<>();
            // Only Positive counts as enabled; any other answer, null included, is reported as
            // disabled.
            if (answer == CommonEnums.Answer.Positive) {
                properties.put("только звук", CommonStrings.enableEventName);
            } else {
                properties.put("только звук", CommonStrings.disableEventName);
            }
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportCropMode(Crops crops, boolean is_tv_mode, String version_name) {
        // crop mode
        try {
            Map<String, Object> properties = new HashMap<>();
            if (crops == Crops.onHeight) {
                properties.put("кроп", "по высоте");
            } else {
                properties.put("кроп", "растянуть");
            }
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportQualityVideo(String qualityName, boolean is_tv_mode, String version_name) {
        // set quality
        try {
            Map<String, Object> properties = new HashMap<>();
            // Strips every Latin "p" and Cyrillic "р", so "720p" is sent as "720" and a label
            // written with either letter still gives a bare number. A null qualityName throws
            // here, and the event is dropped.
            properties.put(CommonStrings.qualityEventName, qualityName.replace("p","").replace("р",""));
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportProblem(CommonEnums.Answer answer, boolean is_tv_mode, String version_name) {
        // set problem
        try {
            Map<String, Object> properties = new HashMap<>();
            // As in reportSoundMode, anything but Positive falls to the no value.
            if (answer == CommonEnums.Answer.Positive) {
                properties.put("сообщить о проблеме", CommonStrings.yesEventName);
            } else {
                properties.put("сообщить о проблеме", CommonStrings.noEventName);
            }
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportBlock(CommonEnums.Answer answer, boolean is_tv_mode, String version_name) {
        // block screen
        try {
            Map<String, Object> properties = new HashMap<>();
            if (answer == CommonEnums.Answer.Positive) {
                properties.put("блокировка", CommonStrings.enableEventName);
            } else {
                properties.put("блокировка", CommonStrings.disableEventName);
            }
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportPip(boolean is_tv_mode, String version_name) {
        // pip mode
        try {
            Map<String, Object> properties = new HashMap<>();
            // PIP and chromecast events only ever report the enable value; no call here reports
            // them as turned off.
            properties.put("PIP", CommonStrings.enableEventName);
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportChromecast(boolean is_tv_mode, String version_name) {
        // chromecast
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("chromecast", CommonStrings.enableEventName);
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportSwipeSound(boolean is_tv_mode, String version_name) {
        // swipe sound
        try {
            Map<String, Object> properties = new HashMap<>();
            // The key alone marks the swipe; the value carries no information.
            properties.put(CommonStrings.swipeSound, "");
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reportSwipeBrightness(boolean is_tv_mode, String version_name) {
        // swipe brightness
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put(CommonStrings.swipeBrightness, "");
            CommonMethods.addPlatformOnMap(is_tv_mode,properties);
            LimeMetrica.reportEvent("Плеер ТВ", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
