/*
 * The stream quality the user picked; anything other than AUTO and HIGH is reported as low.
 */
package alnera.ru.domain

enum class VideoQuality {
    AUTO,
    HIGH,
    LOW
}
