/*
 * Resolves an advertising identifier on a background AsyncTask and hands it back on the main
 * thread. The Google Play services advertising ID is used unless ad tracking is limited or the
 * lookup throws; in those cases a digit-only fallback ID is used instead, generated once and then
 * reused from shared preferences. Whichever ID results is saved through AdvertasingManager.setAdId
 * and passed to the IAdvertasingId callback, if one is set. Set the callback before calling
 * doInTask so the result is not missed.
 */
package com.nortaro.ontv.ima.AdvertasingId;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Random;

public class AdvertasingId {

    public IAdvertasingId iAdvertasingId;
    public Context context;
    /**
     * True from the task's onPreExecute until its onPostExecute, so callers can tell whether a
     * lookup is running.
     */
    public boolean in_progress;
    /**
     * Written in doInBackground and read in onPostExecute, which the AsyncTask runs after the
     * background step.
     */
    public String advertasingId;

    public void setiAdvertasingId(IAdvertasingId iAdvertasingId) {
        this.iAdvertasingId = iAdvertasingId;
    }

    public AdvertasingId(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a fresh task; the result reaches callers only through the callback and the
     * advertasingId field.
     */
    public void doInTask() {
        GenerationAdvertasingIdTask generationAdvertasingIdTask = new GenerationAdvertasingIdTask();
        generationAdvertasingIdTask.execute();
    }

    /**
     * Blocks on Play services, which is why it is called from doInBackground rather than the main
     * thread.
     */
    public static String getAdvertastingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // When the user has limited ad tracking, the real ID is never returned; the locally
            // stored fallback is used instead.
            if (adInfo.isLimitAdTrackingEnabled()) {
                return generateRandomAdvertastingId(context);
            } else {
                return adInfo.getId();
            }
        } catch (Exception ignored) {
            return generateRandomAdvertastingId(context);
        }
    }

    /**
     * Returns the stored fallback if one exists. Otherwise it builds digit groups of 8-4-4-4-12,
     * such as "12345678-1234-1234-1234-123456789012", saves the result and returns it, so every
     * later call gets the same value.
     */
    public static String generateRandomAdvertastingId(Context context) {
        try {
            String s = AdvertasingManager.getAdvId(context);
            if (s != null) {
                return s;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(generateRandomAdvertastingId(8) + "-");
            for (int i = 0; i < 3; i++) {
                stringBuilder.append(generateRandomAdvertastingId(4));
                stringBuilder.append("-");
            }
            stringBuilder.append(generateRandomAdvertastingId(12));
            AdvertasingManager.setAdvId(context, stringBuilder.toString());
            return stringBuilder.toString();
        } catch (Exception ignored) {

        }
        // Reached only when reading or writing preferences throws.
        return "00000000-0000-0000-0000-000000000000";
    }

    /**
     * Returns count random decimal digits (0-9 only, not hex); a count of 0 gives an empty string.
     */
    public static String generateRandomAdvertastingId(int count) {

        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }


    /**
     * Inner non-static class, so it reads and writes the outer instance's context, advertasingId,
     * in_progress and callback.
     */
    @SuppressLint("StaticFieldLeak")
    public class GenerationAdvertasingIdTask extends AsyncTask<Void, Void, Void> {

        private GenerationAdvertasingIdTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            in_progress = true;
        }

        @Override
        public Void doInBackground(Void... voids) {
            advertasingId = getAdvertastingId(context);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            in_progress = false;
            AdvertasingManager.setAdId(context, advertasingId);
            if (iAdvertasingId != null) {
                iAdvertasingId.onSuccess(advertasingId);
            }
        }
    }
}
