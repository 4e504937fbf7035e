/*
 * The device and user values the fingerprint request carries, as the strings the backend reads.
 */
package alnera.ru.ctv.ui.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import alnera.ru.common.domain.models.enums.UserGender

/**
 * "tv" on a leanback device, "tablet" on a large screen, else "phone".
 */
fun getDeviceType(context: Context): String = when {
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> "tv"
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE -> "tablet"
    else -> "phone"
}

fun getPlatform(tvMode: Boolean): String = if (tvMode) "android_tv" else "android"

fun UserGender.enumToStringGender(): String = when (this) {
    UserGender.MALE -> "male"
    UserGender.FEMALE -> "female"
}
