/*
 * What the user reports as wrong; toString gives the Russian label shown in the report dialog and
 * sent with the event.
 */
package alnera.ru.ctv.Constants.Enums

enum class ProblemType(private val value: String) {
    NO_VIDEO("нет видео"),
    NO_SOUND("нет звука"),
    FREEZES("видео тормозит"),
    WRONG_EPG("неверная программа"),
    OTHER("другое");

    override fun toString(): String {
        return value
    }
}
