/*
 * An event name and a time key for the start-of-viewing delay, as two constant strings.
 */
package alnera.ru.ctv.Constants

class StartWatchDelayStatistic {
    companion object {
        const val delayName = "Задержка старта просмотра"
        const val timeName = "время старта"
    }
}
