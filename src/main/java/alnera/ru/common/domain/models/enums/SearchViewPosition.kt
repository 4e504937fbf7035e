/*
 * Where the channel search field is placed: in the toolbar or in the sidebar.
 */
package alnera.ru.common.domain.models.enums

enum class SearchViewPosition {
    TOOLBAR,
    SIDEBAR
}
