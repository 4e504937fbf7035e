/*
 * Turns ad lifecycle moments into analytics events. Each public send method checks its arguments
 * for null, builds a small attribute map keyed by one of the static label strings, and hands it to
 * sendEvent. sendEvent reports the map to YandexMetrica under the single event name in
 * advertEventNameMain. The quartile methods go through the shared sendQuartile helper, while the
 * show and error methods nest a second map inside the first. Nothing is returned and failures are
 * only printed, so callers cannot tell whether a report was delivered.
 */
package com.nortaro.ontv.ima;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class AdvertasingStatisticsReporter {

    /**
     * These labels are the keys actually sent, so editing one changes how events group in
     * analytics. They are public and non-final, so any code can reassign them at runtime and alter
     * every later report.
     */
    public static String advertEventNameMain = "Показ рекламы";
    public static String advertEventNameRequested = "запрошен";
    public static String advertEventNameRecivied = "получен";
    public static String advertEventNameBadRecivied = "нет рекламы";
    public static String advertEventNameShow = "показан";
    public static String advertEventNameMoreDetails = "клик сайт";
    public static String firstQuartile = "досмотр 25%";
    public static String midQuartile = "досмотр 50%";
    public static String thirdQuartile = "досмотр 75%";
    public static String endQuartile = "досмотр 100%";
    public static String skippedName= "пропущен";
    public static String errorLoadName = "ошибка загрузки";
    public static String errorWatchName = "ошибка показа";

//{"Показ рекламы": {"запрошен":"полное имя баннера"}}
    public static void sendRequestAdvertasing(String fullBannerName){
        // A null banner name drops the event silently instead of sending a null value; the same
        // guard appears in every sender.
        if(fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.advertEventNameRequested, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();
            }

        }
    }

    //{"Показ рекламы": {"получен":"полное имя баннера"}}
    public static void sendRecivied(String fullBannerName){
        if(fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.advertEventNameRecivied, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }
//{"Показ рекламы": {"нет рекламы":"полное имя баннера"}}
    public static void sendBadRecivied(String fullBannerName){
        if(fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.advertEventNameBadRecivied, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }
    //{"Показ рекламы": {"показан":
    //        {"режим":"онлайн", "тип блока":"видео",
    //        "положение блока":"пре","полное имя баннера":"Первый"}}}
    public static void sendShowAds(String fullBannerName){
        if(fullBannerName!=null) {
            try {
                // The placement details are fixed strings, so every show is reported with the same
                // mode, block type and position whatever ad played. Only the banner name varies.
                Map<String, Object> locationAttributes = new HashMap<>();
                locationAttributes.put("режим", "онлайн");
                locationAttributes.put("тип блока", "видео");
                locationAttributes.put("положение блока", "пре");
                locationAttributes.put("полное имя баннера", fullBannerName);

                Map<String, Object> eventAttributes = new HashMap<>();
                // Here the value under the show label is itself a map rather than a string, so the
                // report carries two levels of attributes.
                eventAttributes.put(AdvertasingStatisticsReporter.advertEventNameShow, locationAttributes);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }

        }
    }

    //{"Показ рекламы": {"клик сайт":"полное имя баннера"}}
    public static void sendMoreDetails(String fullBannerName){

        if(fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.advertEventNameMoreDetails, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }
//{"Показ рекламы": {"досмотр 25%":"полное имя баннера"}}
    public static void sendFirstQuartile(String fullBannerName){

        // The quartile senders differ only in the label they pass; the null check lives in
        // sendQuartile.
        sendQuartile(AdvertasingStatisticsReporter.firstQuartile,fullBannerName);
    }
    //{"Показ рекламы": {"досмотр 50%":"полное имя баннера"}}
    public static void sendMidQuartile(String fullBannerName){

        sendQuartile(AdvertasingStatisticsReporter.midQuartile, fullBannerName);
    }
    //{"Показ рекламы": {"досмотр 75%":"полное имя баннера"}}
    public static void sendThirdQuartile(String fullBannerName){
        sendQuartile(AdvertasingStatisticsReporter.thirdQuartile, fullBannerName);
    }
    //{"Показ рекламы": {"досмотр 100%":"полное имя баннера"}}
    public static void sendCompleteQuartile(String fullBannerName){
        sendQuartile(AdvertasingStatisticsReporter.endQuartile, fullBannerName);

    }

    //{"Показ рекламы": {"пропущен":"полное имя баннера"}}

    public static void sendSkipped(String fullBannerName){

        if(fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.skippedName, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }

    //{"Показ рекламы": {"ошибка загрузки":{type: msg}}}
    public static void sendLoadError(String type, String msg){

        // Both parts are required, and if either is null nothing is sent. The caller's type string
        // becomes the inner key. For example, VastLoader passes the block id as type and "Ads
        // manager is NULL" as the message.
        if(type!=null && msg !=null) {
            try {
                Map<String, Object> errorDetailsAttributes = new HashMap<>();
                errorDetailsAttributes.put(type, msg);

                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.errorLoadName, errorDetailsAttributes);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }
    //{"Показ рекламы": {"ошибка показа":{type: msg}}}
    public static void sendWatchError(String type, String msg){

        // Same shape as sendLoadError but filed under errorWatchName, which keeps playback
        // failures apart from loading failures.
        if(type!=null && msg !=null) {
            try {
                Map<String, Object> errorDetailsAttributes = new HashMap<>();
                errorDetailsAttributes.put(type, msg);

                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(AdvertasingStatisticsReporter.errorWatchName, errorDetailsAttributes);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }

    /**
     * Public, so any label can be sent; a null label or banner name drops the event. For example,
     * sendMidQuartile("X") puts the midQuartile label mapped to "X" into the map and reports it.
     */
    public static void sendQuartile(String quartileName, String fullBannerName){

        if(quartileName!=null && fullBannerName!=null) {
            try {
                Map<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put(quartileName, fullBannerName);
                sendEvent(eventAttributes);
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }
    }

    /**
     * Every event goes out under advertEventNameMain with the given map as its attributes.
     * Exceptions from the reporting call are printed and swallowed, so they do not reach the
     * caller.
     */
    public static void sendEvent(Map<String, Object> eventAttributes){
        try {
            YandexMetrica.reportEvent(AdvertasingStatisticsReporter.advertEventNameMain, eventAttributes);
        }catch (Exception exception){
            exception.printStackTrace();

        }
    }
}
