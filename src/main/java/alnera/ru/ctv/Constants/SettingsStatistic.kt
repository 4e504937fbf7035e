/*
 * Holds Russian string labels for settings events as companion-object constants, read as
 * SettingsStatistic.name and inlined into callers at compile time.
 */
package alnera.ru.ctv.Constants

class SettingsStatistic {
    companion object {
        const val settingsEventName = "Настройки"
        const val vpnWindowShowName = "Показ окна VPN"

        /**
         * Seven age-band value strings follow, from under 18 up to 65 and older; they are plain
         * text, so nothing here maps a numeric age to a band.
         */
        const val userAgeEventName = "возраст"
        const val userAgeEventValueTo18 = "до 18"
        const val userAgeEventValueFrom18To24 = "от 18 до 24"
        const val userAgeEventValueFrom25To34 = "от 25 до 34"
        const val userAgeEventValueFrom35To44 = "от 35 до 44"
        const val userAgeEventValueFrom45To54 = "от 45 до 54"
        const val userAgeEventValueFrom55To64 = "от 55 до 64"
        const val userAgeEventValueFrom65 = "65 и старше"

        /**
         * Only two gender value strings are defined alongside this key name.
         */
        const val userGenderEventName = "пол"
        const val userGenderEventMale = "мужской"
        const val userGenderEventFemale = "женский"

        const val openLastChannelEventName = "включение последнего телеканала"
        const val openLastChannelSoundEventName = "выключение звука последнего телеканала"
        const val saveTrafficEventName = "экономия трафика"
        const val saveQualityEventName = "запоминать качество"
        const val highStabilityEventName = "повышенная стабильность"
        const val displayFavoritesEventName = "отображение избранных каналов"
        const val displayFavoritesSection = "раздел"
        const val displayFavoritesFilter = "фильтр"
        const val updatePlaylistEventName = "обновить плейлист"

        const val timerSleepEventName = "таймер сна"

        const val socDemEventName = "соц.дем"
    }
}
