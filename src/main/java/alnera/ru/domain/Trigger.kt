/*
 * One-time hints of the app. Each is marked complete on the first start; a trigger still pending
 * on a later start brings back the quality hint.
 */
package alnera.ru.domain

enum class Trigger {
    QUALITY
}
