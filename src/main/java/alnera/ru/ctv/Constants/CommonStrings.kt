/*
 * Russian labels shared by the statistics reporters, as companion-object constants: event keys
 * (quality, region, time, language, theme) and the values sent under them.
 */
package alnera.ru.ctv.Constants

class CommonStrings {
    companion object {
        const val enableEventName = "включено"
        const val disableEventName = "выключено"
        const val yesEventName = "да"
        const val noEventName = "нет"
        const val openEventName = "открытие"
        const val successEventName = "успешно"
        const val failureEventName = "ошибка"

        const val qualityEventName = "качество"
        const val autoQuality = "авто"
        const val highQuality = "высокое"
        const val lowQuality = "низкое"

        const val regionEventName = "регион"
        const val languageEventName = "язык"

        const val timeEventName = "время"
        const val moscowTime = "московское"
        const val localTime = "местное"

        const val themeEventName = "тема"
        const val nightTheme = "ночная"
        const val systemTheme = "системная"

        const val swipeSound = "свайп звука"
        const val swipeBrightness = "свайп яркости"
    }
}
