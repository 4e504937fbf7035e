/*
 * Where a sidebar action was started from; toString gives the Russian label sent with the event.
 */
package alnera.ru.ctv.Constants.Enums

enum class SideBarSource(private val value: String) {
    ICON("иконка");

    override fun toString(): String {
        return value
    }
}
