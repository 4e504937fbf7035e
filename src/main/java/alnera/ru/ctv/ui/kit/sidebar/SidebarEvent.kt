/*
 * The sidebar icons a SidebarListener hears about.
 */
package alnera.ru.ctv.ui.kit.sidebar

enum class SidebarEvent {
    PURCHASE,
    EPG,
    KINOLENTA_SERIES,
    KINOLENTA_FEED,
    KINOLENTA_CATALOG,
    SEARCH,
    FAVOURITE,
    ESTIMATE,
    SHARE_APP,
    ISSUE_REPORT,
    CHANNELS_DISPLAY_MODE,
    SETTINGS,
    TELEGRAM,
    MAX,
    COPYRIGHT,
}
