/*
 * How the channel tabs fed by several sources are shown (ConfigurationApp.mergeValvoroMode):
 * MERGED joins them into one list.
 */
package alnera.ru.ctv.ConfigurationApp

enum class MergeValvoroMode {
    MERGED,
}
