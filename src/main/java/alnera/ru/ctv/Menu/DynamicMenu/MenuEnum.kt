/*
 * Links each side-bar menu entry to its view id from the generated R class, so code can go from a
 * clicked view id to a typed entry and back.
 */
package alnera.ru.ctv.Menu.DynamicMenu

import alnera.ru.ctv.R

enum class MenuEnum(val resourceId: Int) {
    AppInfo(R.id.sidebar_app_info),
    Estimate(R.id.sidebar_estimate),
    Epg(R.id.sidebar_epg),
    KinolentaSeries(R.id.sidebar_kinolenta_series),
    KinolentaFeed(R.id.sidebar_kinolenta_feed),
    KinolentaCatalog(R.id.sidebar_kinolenta_catalog),
    Share(R.id.sidebar_share),
    SendEmail(R.id.sidebar_send_email),
    Settings(R.id.sidebar_settings),
    /**
     * The Ads entry holds the sidebar_premium id, so a lookup by that id yields Ads.
     */
    Ads(R.id.sidebar_premium),
    Search(R.id.sidebar_search),
    Favorite(R.id.sidebar_favorite),
    Telegram(R.id.sidebar_telegram),
    Max(R.id.sidebar_max),
    Copyright(R.id.sidebar_copyright),
    ChannelsDisplayMode(R.id.sidebar_channels_display_mode),
}
