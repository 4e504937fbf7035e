/*
 * Turns app state and user attributes into the string values sent with metrics. It produces a
 * platform label chosen from the app version's suffix, plus fixed labels for age bands, gender and
 * TTABC events. All functions are plain lookups with no shared state.
 */
package tv.alnera.limemetrica.common

import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.common.domain.models.mute.TTABCEvent

object MetricaMethods {

    @JvmStatic
    fun getPlatform(isTvMode: Boolean, version: String?): String {
        return StringBuilder().apply {
            if (version?.substring(version.length - 2)?.trim()
                    ?.equals("NS", true) == true
            ) {
                append("nashstore")
            } else if (version?.substring(version.length - 2)?.trim()
                    ?.equals("RS", true) == true
            ) {
                append("rustore")
            } else if (version?.substring(version.length - 2)?.trim()
                    ?.equals("LP", true) == true
            ) {
                append("limeplay")
            } else if (version?.substring(version.length - 1)?.trim()
                    ?.equals("S", true) == true
            ) {
                append("sberbank")
            } else if (version?.substring(version.length - 1)?.trim()
                    ?.equals("H", true) == true
            ) {
                append("huawei")
            } else if (version?.substring(version.length - 1)?.trim()
                    ?.equals("A", true) == true
            ) {
                append("aptoide")
            } else if (version?.substring(version.length - 1)?.trim()
                    ?.equals("G", true) == true
            ) {
                append("getapps")
            } else {
                append("android")
            }
        }.append(if (isTvMode) ".tv" else "").toString()
    }

    /**
     * Ignores store suffixes and gives only the default label, with ".tv" in TV mode.
     */
    fun getPlatform(isTvMode: Boolean): String {
        return if (isTvMode) "android.tv" else "android"
    }

    fun userAgeToString(userAge: Int): String {
        // Branches are checked top down against exclusive upper bounds, so 30 fails < 18 and < 25
        // and lands in the < 35 band. Negative ages fall into the first band, and ages of 65 or
        // more fall into the last.
        return when {
            userAge < 18 -> "\u0434\u043e 18"
            userAge < 25 -> "\u043e\u0442 18 \u0434\u043e 24"
            userAge < 35 -> "\u043e\u0442 25 \u0434\u043e 34"
            userAge < 45 -> "\u043e\u0442 35 \u0434\u043e 44"
            userAge < 55 -> "\u043e\u0442 45 \u0434\u043e 54"
            userAge < 65 -> "\u043e\u0442 55 \u0434\u043e 64"
            else -> "65 \u0438 \u0441\u0442\u0430\u0440\u0448\u0435"
        }
    }

    fun userGenderToString(userGender: UserGender): String {
        return when (userGender) {
            UserGender.MALE -> "\u043c\u0443\u0436\u0441\u043a\u043e\u0439"
            UserGender.FEMALE -> "\u0436\u0435\u043d\u0441\u043a\u0438\u0439"
        }
    }

    fun ttabcEventToString(ttabcEvent: TTABCEvent): String {
        return when (ttabcEvent) {
            TTABCEvent.TTABC_ACTIVATION_YES -> "\u0434\u0430"
            TTABCEvent.TTABC_ACTIVATION_NO -> "\u043d\u0435\u0442"
            TTABCEvent.TTABC_ACTIVATION_ACTIVE -> "\u0430\u043a\u0442\u0438\u0432\u0435\u043d mute"
            TTABCEvent.TTABC_ACTIVATION_RECEIVED -> "\u043f\u043e\u043b\u0443\u0447\u0435\u043d mute"
            TTABCEvent.TTABC_ACTIVATION_DROPPED -> "\u0441\u0431\u0440\u043e\u0448\u0435\u043d mute"
            TTABCEvent.TTABC_ACTIVATION_DISABLE -> "disable mute"
        }
    }
}
