/*
 * Wraps one private SharedPreferences file, MY_SETTINGS, that holds two string entries. ADID_KEY
 * stores the most recently resolved advertising ID, real or fallback. ADVERTISING_IDENTY holds the
 * locally generated fallback ID so it stays the same across launches.
 */
package com.nortaro.ontv.ima.AdvertasingId;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertasingManager {
    public static String MY_SETTINGS = "MY_SETTINGS";
    public static String ADID_KEY = "ADID_KEY";
    public static String ADVERTISING_IDENTY = "ADVERTASING_IDENTY";

    public static void setAdId(Context context, String adid) {
        setDefaultStringValue(context, adid, ADID_KEY);
    }

    /**
     * Returns null until a fallback ID has been stored, which is how generateRandomAdvertastingId
     * decides whether to create one.
     */
    public static String getAdvId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_SETTINGS, Context.MODE_PRIVATE);
        return prefs.getString(ADVERTISING_IDENTY, null);
    }

    public static void setAdvId(Context context, String adid) {
        SharedPreferences prefs = context.getSharedPreferences(MY_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ADVERTISING_IDENTY, adid);
        editor.apply();
        // commit blocks until the edit is written, so the value is on disk when this method
        // returns.
        editor.commit();
    }

    /**
     * Stores value under key.
     */
    public static void setDefaultStringValue(Context context, String value, String key) {
        SharedPreferences prefs = context.getSharedPreferences(MY_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }


}
