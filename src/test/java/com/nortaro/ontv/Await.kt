package com.nortaro.ontv

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds (network answers arrive on other threads), at most 10 s,
 * moving its clock on by [stepMillis] each round.
 */
fun awaitMain(stepMillis: Long = 0, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Points RetrofitFactory at the stubs server through the app's "api_url" setting. */
fun useApi(url: String) {
    RuntimeEnvironment.getApplication().getSharedPreferences(SettingsActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
        .edit().putString("api_url", "$url/api/").commit()
}
