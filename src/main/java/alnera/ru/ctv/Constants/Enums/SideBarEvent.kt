/*
 * Lists the side-bar actions, each with a Russian label that toString returns in place of the
 * constant name.
 */
package alnera.ru.ctv.Constants.Enums

enum class SideBarEvent(private val value: String) {
    PURCHASE_SCREEN("экран подписки"),
    SUPPORT("написать в поддержку"),
    KIDS("детский режим"),
    RATE("оценить приложение"),
    SETTINGS("настройки"),
    SHARE("поделиться"),
    TELEGRAM("телеграм-канал"),
    MAX("макс-канал"),
    COPYRIGHT("правообладатели")
    ;

    /**
     * Returns the label, so string templates and concatenation show the Russian text rather than
     * names like PURCHASE_SCREEN.
     */
    override fun toString(): String {
        return value
    }
}
