/*
 * Application ids of the TV builds of the app.
 */
package alnera.ru.domain.usecases

internal val TV_PACKAGES = listOf("alnera.ru.ctv")
