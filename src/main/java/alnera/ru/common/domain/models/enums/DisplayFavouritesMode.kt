/*
 * How favourite channels are shown in the list: as a filter over the channels, or as their own
 * section above the rest.
 */
package alnera.ru.common.domain.models.enums

enum class DisplayFavouritesMode {
    FILTER,
    SECTION
}
