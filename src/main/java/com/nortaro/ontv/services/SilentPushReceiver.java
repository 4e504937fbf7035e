/*
 * Receives broadcasts and, for each non-null intent, reads the string payload extra.
 */
package com.nortaro.ontv.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SilentPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            intent.getStringExtra(".extra.payload");
        }
    }
}
