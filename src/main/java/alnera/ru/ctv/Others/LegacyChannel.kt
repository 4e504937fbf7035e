/*
 * One entry of the legacy favourites list, stored as JSON under the "fav" preference key and read
 * by MigrationManager.
 */
package alnera.ru.ctv.Others

class LegacyChannel
