/*
 * Measures the time from a channel click to the start of display, rounds it down to half seconds,
 * and reports it to LimeMetrica as a string.
 */
package alnera.ru.ctv.Statitics;

import java.util.HashMap;
import java.util.Map;

import tv.alnera.limemetrica.LimeMetrica;

public class StartWatchDelayStatistic {
    public static void sendStartWatchDelay(long start_click_channel_time, long start_show_time){
        // No report is made when the click time equals 1.
        if(start_click_channel_time != 1){
            try {
                double delay = getSecondsDelay(start_click_channel_time, start_show_time);
                Map<String, Object> map = new HashMap<>();
                map.put("время старта", String.valueOf(delay));

                // A show time before the click time gives -1.0, which is dropped here.
                if(delay >= 0.0){
                    LimeMetrica.reportEvent("Задержка старта просмотра", map);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // Delay in seconds, rounded down to half-second steps; -1.0 if negative
    private static double getSecondsDelay(long start_click_channel_time, long start_show_time){
        long delayTime = start_show_time - start_click_channel_time;

        if(delayTime < 0) return -1.0;

        // The inputs are treated as milliseconds: a 1700 gap gives 1700 / 500 = 3, which becomes 3
        // * 0.5 = 1.5 seconds.
        int tempInt = (int)(delayTime / 500);

        return tempInt * 0.5;
    }
}
