/*
 * Loads the account information (subscription and profile) from the server.
 */
package alnera.ru.domain.info

interface InfoRepository {

    fun loadInfo()
}
