/*
 * Builds the sidebar's column of square icon buttons inside a supplied container, picks the TV or
 * mobile set and order of icons, and reports each click to a single listener as a SidebarEvent.
 * The init block creates every MenuView and collects them into a Menu. It then empties the
 * container, adds the icon views in the menu's key order, adjusts visibility per mode and applies
 * the theme. After construction, callers reach icons only by MenuEnum key through the menu, to
 * retheme them, swap images, highlight or focus search, or trigger a click. A global focus
 * listener sends focus that enters the sidebar to its first icon, and it stays registered until
 * removeObserver is called.
 */
package alnera.ru.ctv.ui.kit.sidebar

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import alnera.ru.common.domain.models.enums.SearchViewPosition
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Constants.Enums.SideBarEvent
import alnera.ru.ctv.Constants.Enums.SideBarSource
import alnera.ru.ctv.Menu.DynamicMenu.Menu
import alnera.ru.ctv.Menu.DynamicMenu.MenuEnum
import alnera.ru.ctv.Menu.DynamicMenu.MenuItem
import alnera.ru.ctv.Menu.DynamicMenu.MenuView
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.containsView
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.Statitics.CopyrightReporter
import alnera.ru.ctv.Statitics.CopyrightSource
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * The tvMode flag fixes the icon set and order for the object's lifetime. The theme argument is
 * only the starting theme, premiumVisibility drives the ads icon, and isShowEpg decides once
 * whether the EPG icon shows.
 */
class SidebarMenu(
    private val fragment: Fragment,
    private val iconsContainer: ViewGroup,
    private val tvMode: Boolean,
    private val theme: Boolean,
    private val premiumVisibility: LiveData<Int>,
    private val isShowEpg: Boolean,
) {
    /**
     * Runs on every focus change in the container's window, not only inside the sidebar. It reads
     * menu when it fires, which is always after init has assigned it because registration happens
     * later in init.
     */
    private val iconsContainerFocusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (oldFocus != null) {
                // Focus is redirected when it lands on the container itself, or when it moves from
                // a view outside the container to a view inside it. For example, pressing left
                // from the channel list onto the third icon jumps to the first icon, while moving
                // between icons leaves focus alone because oldFocus is then inside the container.
                if (newFocus == iconsContainer || (!iconsContainer.containsView(oldFocus) && iconsContainer.findFocus() == newFocus)) {
                    menu.getFirstElement()?.requestFocus()
                }
            }
        }
    /**
     * Assigned once in init and the only path to the icon views afterwards; every public method
     * looks icons up here by MenuEnum key.
     */
    private val menu: Menu

    init {
        // One size is used for both width and height of every icon, so all buttons are square and
        // equal.
        val imageSize = fragment.resources.getDimensionPixelSize(R.dimen.menu_app_icon_48)
        val searchViewPosition = if (tvMode) {
            ConfigurationApp.searchViewPositionTV
        } else {
            ConfigurationApp.searchViewPosition
        }
        val adsIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Ads,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_subscribe, visibility = View.VISIBLE)
        ).apply {
            // The icon starts hidden whatever MenuItem says, and only the LiveData can show it.
            // Observing with viewLifecycleOwner needs the fragment's view to exist, so the class
            // must be built while that view is alive, and the observation ends with the view.
            imageView?.let {
                it.visibility = View.GONE
                premiumVisibility.observe(fragment.viewLifecycleOwner) { visibility ->
                    it.visibility = visibility
                }
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.PURCHASE)
                }
            }
        }

        val epgIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Epg,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_epg)
        ).apply {
            imageView?.let {
                // Decided once at construction; nothing else in the class changes EPG visibility.
                it.visibility = if (isShowEpg) View.VISIBLE else View.GONE
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.EPG)
                }
            }
        }

        // This icon and the next are placed only in the non-TV list below.
        val mainKinolentaFeedIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.KinolentaFeed,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_kinolenta_series)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.KINOLENTA_SERIES)
                }
            }
        }
        val mainKinolentaSeriesIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.KinolentaSeries,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_kinolenta_feed)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.KINOLENTA_FEED)
                }
            }
        }

        // TV-only icons; in mobile mode these are null and listOfNotNull drops them from the list.
        val mainKinolentaCatalogIcon = if (tvMode) {
            MenuView(
                context = fragment.requireContext(),
                name = MenuEnum.KinolentaCatalog,
                item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_kinolenta_catalog)
            ).apply {
                imageView?.let {
                    it.setOnClickListener {
                        sidebarListener?.onClicked(SidebarEvent.KINOLENTA_CATALOG)
                    }
                }
            }
        } else {
            null
        }

        val kinolentaFeedIcon = if (tvMode) {
            MenuView(
                context = fragment.requireContext(),
                name = MenuEnum.KinolentaFeed,
                item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_kinolenta_feed)
            ).apply {
                imageView?.let {
                    it.setOnClickListener {
                        sidebarListener?.onClicked(SidebarEvent.KINOLENTA_FEED)
                    }
                }
            }
        } else {
            null
        }

        val searchIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Search,
            item = MenuItem(
                imageWidth = imageSize,
                imageHeight = imageSize,
                imageResource = R.drawable.menu_ic_search,
                visibility = if (searchViewPosition == SearchViewPosition.TOOLBAR) View.GONE else View.VISIBLE,
            )
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.SEARCH)
                }
            }
        }

        // Starts hidden; only its image is changed later, through updateFavourite.
        val favoriteIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Favorite,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_fav_off, visibility = View.GONE)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.FAVOURITE)
                }
            }
        }

        val shareAppIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Share,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_share)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.SHARE_APP)
                }
            }
        }

        val estimateAppIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Estimate,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_estimate)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.ESTIMATE)
                }
            }
        }

        val sendEmailIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.SendEmail,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_report_button)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.ISSUE_REPORT)
                }
            }
        }

        // Starts hidden; setChannelsDisplayModeButtonImage swaps its drawable later.
        val channelsDisplayModeIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.ChannelsDisplayMode,
            item = MenuItem(
                imageWidth = imageSize,
                imageHeight = imageSize,
                imageResource = R.drawable.menu_ic_channels_display_mode_square,
                visibility = View.GONE,
            )
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.CHANNELS_DISPLAY_MODE)
                }
            }
        }

        val settingsIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Settings,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_settings)
        ).apply {
            imageView?.let {
                it.setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.SETTINGS)
                }
            }
        }

        // Built without a click listener; the click handler and visibility are added only in the
        // mobile branch after the icons are placed.
        val telegramRedirectIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Telegram,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_telegram, visibility = View.GONE)
        )

        val maxRedirectIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Max,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_max, visibility = View.GONE)
        )

        val copyrightIcon = MenuView(
            context = fragment.requireContext(),
            name = MenuEnum.Copyright,
            item = MenuItem(imageWidth = imageSize, imageHeight = imageSize, imageResource = R.drawable.menu_ic_copyright, visibility = View.GONE)
        ).apply {
            imageView?.let {
                val padding = Utils.dpToPx(fragment.requireContext(), 12)
                it.setPadding(padding, padding, padding, padding)
            }
        }


        // The two branches differ only in the Kinolenta icons and where they sit. TV puts catalog
        // and feed after search, while mobile puts feed and series before search. Every other icon
        // keeps the same relative order.
        menu = if (tvMode) {
            Menu(
                listOfNotNull(
                    adsIcon,
                    epgIcon,
                    searchIcon,
                    mainKinolentaCatalogIcon,
                    kinolentaFeedIcon,
                    favoriteIcon,
                    estimateAppIcon,
                    shareAppIcon,
                    sendEmailIcon,
                    channelsDisplayModeIcon,
                    settingsIcon,
                    telegramRedirectIcon,
                    maxRedirectIcon,
                    copyrightIcon
                )
            )
        } else {
            Menu(
                listOfNotNull(
                    adsIcon,
                    epgIcon,
                    mainKinolentaFeedIcon,
                    mainKinolentaSeriesIcon,
                    searchIcon,
                    favoriteIcon,
                    estimateAppIcon,
                    shareAppIcon,
                    sendEmailIcon,
                    channelsDisplayModeIcon,
                    settingsIcon,
                    telegramRedirectIcon,
                    maxRedirectIcon,
                    copyrightIcon
                )
            )
        }//не забывай проверять на null

        // Clears anything already in the container so that building a new SidebarMenu on the same
        // container does not stack a second set of icons.
        iconsContainer.removeAllViews()

        iconsContainer.viewTreeObserver.addOnGlobalFocusChangeListener(iconsContainerFocusListener)

        // Hidden icons are added too, so a later visibility change shows them in their fixed slot.
        // A MenuView whose imageView is null adds nothing.
        for (key in menu.getMenuKeys()) {
            val iconView: View? = menu.getElementMenu(key)?.imageView
            iconView?.let { iconsContainer.addView(it) }
        }

        // On mobile, Telegram and Max become visible and clickable. On TV they stay hidden with no
        // listener, feedback, rating and share are hidden, and search is forced visible regardless
        // of the configured position.
        if (!this.tvMode) {
            menu.getElementMenu(MenuEnum.Telegram)?.imageView?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    sidebarListener?.onClicked(SidebarEvent.TELEGRAM)
                }
            }
            menu.getElementMenu(MenuEnum.Max)?.imageView?.apply {
                visibility = View.VISIBLE
                setOnClickListener { sidebarListener?.onClicked(SidebarEvent.MAX) }
            }
        } else {
            menu.getElementMenu(MenuEnum.SendEmail)?.imageView?.visibility = View.GONE
            menu.getElementMenu(MenuEnum.Estimate)?.imageView?.visibility = View.GONE
            menu.getElementMenu(MenuEnum.Share)?.imageView?.visibility = View.GONE
            menu.getElementMenu(MenuEnum.Search)?.imageView?.visibility = View.VISIBLE
        }

        // Runs last so that every icon already exists when backgrounds and tints are applied.
        updateMenuTheme(theme)
    }

    private fun onCopyrightClick(view: View) {
        ApplicationStatisticsReporter.sendSideBarEvent(
            SideBarEvent.COPYRIGHT,
            SideBarSource.ICON,
            tvMode,
            UserAgent.getVersionName()
        )
        CopyrightReporter.sendEvent(CopyrightSource.SIDEBAR)
        sidebarListener?.onClicked(SidebarEvent.COPYRIGHT)
    }

    /**
     * A true theme selects the light selector background and light tint list, and false selects
     * the dark ones. It can be called again at any time to retheme the existing icons in place.
     */
    fun updateMenuTheme(theme: Boolean) {
        val bgRes =
            if (theme) R.drawable.selector_bg_sidebar_menu_light else R.drawable.selector_bg_sidebar_menu_dark
        val color = ContextCompat.getColorStateList(
            fragment.requireContext(),
            if (theme) R.color.sidebar_menu_icon_tint_light else R.color.sidebar_menu_icon_tint_dark
        )

        // Each call fetches a fresh background from bgRes and clears any color filter before
        // tinting. If withColor is false, the tint is removed, so those icons show their
        // drawable's own colors. A key with no element in the menu is skipped by the safe calls.
        fun applyItemTheme(item: MenuEnum, withColor: Boolean = true) {
            menu.getElementMenu(item)?.imageView?.apply {
                background = ContextCompat.getDrawable(context, bgRes)
                clearColorFilter()
                imageTintMode = PorterDuff.Mode.SRC_ATOP
                if (withColor) imageTintList = color else imageTintList = null
            }
        }

        applyItemTheme(MenuEnum.Epg)
        applyItemTheme(MenuEnum.KinolentaFeed)
        // The catalog icon only gets the background, its tint stays untouched
        menu.getElementMenu(MenuEnum.KinolentaCatalog)?.imageView?.apply {
            background = ContextCompat.getDrawable(context, bgRes)
        }
        applyItemTheme(MenuEnum.KinolentaSeries)
        applyItemTheme(MenuEnum.Share)
        applyItemTheme(MenuEnum.SendEmail)
        applyItemTheme(MenuEnum.Settings)
        applyItemTheme(MenuEnum.Estimate)
        applyItemTheme(MenuEnum.Search)
        // AppInfo, Telegram and Max are themed without a tint list, so only their background
        // follows the theme.
        applyItemTheme(MenuEnum.AppInfo, false)
        applyItemTheme(MenuEnum.Favorite)
        applyItemTheme(MenuEnum.Ads)
        applyItemTheme(MenuEnum.Telegram, false)
        applyItemTheme(MenuEnum.Max, false)
        applyItemTheme(MenuEnum.Copyright)
        applyItemTheme(MenuEnum.ChannelsDisplayMode)
    }

    /**
     * Goes through the search icon's own click handler, so the effect matches a real tap and
     * reaches the listener as SEARCH. If no listener is set, nothing happens.
     */
    fun searchClick() {
        menu.getElementMenu(MenuEnum.Search)?.imageView?.callOnClick()
    }

    /**
     * The image shows the opposite of the given mode: LINE gives the square drawable, and every
     * other mode gives the line drawable.
     */
    fun setChannelsDisplayModeButtonImage(type: ChannelsDisplayMods) {
        menu.getElementMenu(MenuEnum.ChannelsDisplayMode)?.imageView?.setImageResource(
            if (type == ChannelsDisplayMods.LINE) {
                R.drawable.menu_ic_channels_display_mode_square
            } else {
                R.drawable.menu_ic_channels_display_mode_line
            }
        )
    }

    /**
     * Only the drawable changes; the icon's visibility is left as it is.
     */
    fun updateFavourite(favourite: Boolean) {
        menu.getElementMenu(MenuEnum.Favorite)?.imageView?.setImageDrawable(
            fragment.resources.getDrawable(
                if (favourite) {
                    R.drawable.menu_ic_fav_on
                } else {
                    R.drawable.menu_ic_fav_off
                }
            )
        )
    }

    /**
     * Must be called when the container is torn down, because the listener otherwise stays on the
     * view tree and keeps this object referenced. The isAlive check matters because removing a
     * listener from a dead ViewTreeObserver throws.
     */
    fun removeObserver() {
        if (iconsContainer.viewTreeObserver.isAlive) {
            iconsContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(iconsContainerFocusListener)
        }
    }

    /**
     * Returns the number of entries in the menu, which counts hidden icons as well as visible
     * ones.
     */
    fun getMenuSize(): Int {
        return menu.getMenuSize()
    }

    /**
     * Sets the selected state that the selector background and tint list can react to, independent
     * of focus.
     */
    fun setSearchHighlighted(isHighlighted: Boolean) {
        menu.getElementMenu(MenuEnum.Search)?.imageView?.isSelected = isHighlighted
    }

    fun isSearchVisible(): Boolean {
        // Returns false both when search is hidden and when the menu has no search element.
        return menu.getElementMenu(MenuEnum.Search)?.imageView?.visibility == View.VISIBLE
    }

    /**
     * Returns nothing. It clears the search icon's selected state and then moves focus onto it.
     */
    fun getSearchImageView() {
        menu.getElementMenu(MenuEnum.Search)?.imageView?.run {
            isSelected = false
            requestFocus()
        }
    }

    fun setFavouriteVisibility(isVisible: Boolean) {}

    /**
     * Every click lambda reads this field when the click happens, so the listener can be set after
     * construction. While it is null, clicks are ignored.
     */
    var sidebarListener: SidebarListener? = null
}
