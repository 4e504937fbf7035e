/*
 * How the archive indicator is shown on the channel rows.
 */
package alnera.ru.common.domain.statistic.model

enum class ArchiveDisplayMode {
    FULL
}
