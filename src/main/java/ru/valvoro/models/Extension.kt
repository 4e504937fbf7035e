package ru.valvoro.models

import android.net.Uri

/**
 * An Extension of an ad, chosen by its type attribute: the class name with a lower-case first
 * letter, matched ignoring case (type="skipTime" gives SkipTime). Times are in seconds.
 */
sealed class Extension {
    data class Exclusive(val value: Boolean) : Extension()
    data class CustomTracking(val value: Uri?) : Extension()
    data class SkipAd(val value: Uri?) : Extension()
    data class IsClickable(val value: Boolean) : Extension()
    data class StartTime(val value: Double) : Extension()
    data class LinkTxt(val value: String) : Extension()
    data class AdTitle(val value: String) : Extension()
    data class SkipTime(val value: Double) : Extension()
    data class SkipTime2(val value: Double) : Extension()
    data class FiveSecondPoint(val value: Uri) : Extension()
    data class CloseAct(val value: Boolean) : Extension()
    data class AddClick(val value: Uri) : Extension()

    companion object {
        /** Returns null for unknown types and for times that cannot be read. */
        fun create(type: String?, value: String): Extension? = when (type?.lowercase()) {
            "exclusive" -> Exclusive(value.toFlag())
            "customtracking" -> CustomTracking(value.toUriOrNull())
            "skipad" -> SkipAd(value.toUriOrNull())
            "isclickable" -> IsClickable(value.toFlag())
            "starttime" -> parseTime(value)?.let(::StartTime)
            "linktxt" -> LinkTxt(value)
            "adtitle" -> AdTitle(value)
            "skiptime" -> parseTime(value)?.let(::SkipTime)
            "skiptime2" -> parseTime(value)?.let(::SkipTime2)
            "fivesecondpoint" -> value.toUriOrNull()?.let(::FiveSecondPoint)
            "closeact" -> CloseAct(value.toFlag())
            "addclick" -> value.toUriOrNull()?.let(::AddClick)
            else -> null
        }

        private fun String.toFlag() = equals("true", ignoreCase = true) || this == "1"

        private fun String.toUriOrNull(): Uri? = if (isBlank()) null else Uri.parse(trim())

        /** Reads "hh:mm:ss(.mmm)", "mm:ss" or plain seconds. */
        fun parseTime(value: String?): Double? {
            val parts = value?.trim()?.takeIf { it.isNotEmpty() }?.split(":") ?: return null
            var seconds = 0.0
            for (part in parts) {
                seconds = seconds * 60 + (part.toDoubleOrNull() ?: return null)
            }
            return seconds
        }
    }
}
