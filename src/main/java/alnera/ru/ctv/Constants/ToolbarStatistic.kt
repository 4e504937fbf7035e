/*
 * Russian label constants for the toolbar: one event name, then three item value strings, read
 * through the companion object.
 */
package alnera.ru.ctv.Constants

class ToolbarStatistic {
    companion object {
        const val toolbarEventName = "Тулбар"
        const val toolbarSearch = "поиск"
        const val toolbarFavorites = "избранное"
        const val toolbarTvChannelDisplay = "отображение каналов"
    }
}
