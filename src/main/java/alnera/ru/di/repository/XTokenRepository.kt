/*
 * Keeps the X-Token the API requests carry for this process; empty until one is set.
 */
package alnera.ru.di.repository

class XTokenRepository {
    @Volatile
    var xToken: String = ""
}
