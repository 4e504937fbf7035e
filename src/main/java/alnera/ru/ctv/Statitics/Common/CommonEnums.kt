/*
 * Choices the statistics reporters turn into their Russian labels: a yes/no answer, the chosen
 * video quality, the theme and the time zone the user picked.
 */
package alnera.ru.ctv.Statitics.Common

class CommonEnums {
    enum class Answer { Positive, Negative }

    enum class Quality { Auto, Low, High }

    enum class UserTheme { System, Night }

    enum class UserTime { Moscow, Local }
}
