/*
 * Central set of build-time switches and values for the app, held in a companion object so callers
 * read them as ConfigurationApp.name without creating an instance. Most entries are const val,
 * which Kotlin inlines at each place that reads them, so changing one needs a rebuild of every
 * module that uses it. Entries typed as objects, enums or lists are plain val, because const only
 * allows primitives and String.
 */
package alnera.ru.ctv.ConfigurationApp

import com.limexltd.kinolenta.di.Domain
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.common.domain.models.enums.SearchViewPosition
import alnera.ru.common.domain.models.language.LanguageData
import alnera.ru.common.domain.statistic.model.ArchiveDisplayMode
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * Silences the IDE's unused-member and property-naming warnings; the naming warning is raised by
 * names such as sku_month and DEFAULT_CHANNEL_DISPLAY_MODE.
 */
@Suppress("unused", "PropertyName")
class ConfigurationApp {
    companion object {
        // data
        const val maxUrl = "https://max.ru/example_channel"
        const val telegramUrl = "https://t.me/example_channel"
        /**
         * This is a plain val rather than const because Domain.Lenta is an object reference, which
         * const cannot hold.
         */
        val kinolentaDomain: Domain = Domain.Lenta

        const val capitalTimeEnabled = true
        const val capitalTz = "3"

        const val emergencyMode = true

        /**
         * Declared as ArrayList, so any code holding the reference can change its contents at run
         * time, even though the property itself cannot be reassigned.
         */
        val languages: ArrayList<LanguageData> = arrayListOf(
            LanguagesList.RUSSIAN,
            LanguagesList.ENGLISH,
        )
        val similarLanguages: ArrayList<LanguageData> = LanguagesList.LOOKS_LIKE_RUSSIAN

        // important
        const val replaceStreamUrlParams = true
        const val useCustomHlsParser = false

        const val windowInWindodEnabled = true
        const val splitPlayer = true

        val searchViewPosition = SearchViewPosition.TOOLBAR
        val searchViewPositionTV = SearchViewPosition.SIDEBAR

        const val isDevModEnable = true
        const val isTvMode = false
        const val copyrightTab = false
        const val appGalleryStoreLink =
            "https://appgallery.huawei.com/app/YOUR_APPGALLERY_APP_ID"
        const val iosAppStoreLink =
            "https://apps.apple.com/ru/app/example-app/idYOUR_APP_STORE_ID"
        const val isTelegramButtonEnabled = true
        const val isMaxButtonEnabled = true
        const val isRuStoreAvailable = true
        const val isAppGalleryAvailable = true
        const val isIosAvailable = true
        const val aboutMyselfSection = true
        const val isSocDemEnabled = true
        const val valvoroEnabled = true
        const val isToolbarEnabled = true
        const val isToolbarEnabledTV = true
        const val needShowDisableAdsButton = true
        const val isPremiumEnabled = true
        const val isKinolentaEnabled = true
        const val isRtlSupported = false
        const val isSubtitlesEnabled = true
        const val gdprEnabled = false
        const val ageRatingEnabled = true
        const val regionEnabled = true
        const val isVerticalGridEnabled = false
        const val isForceEnableLocationTracking = false
        const val isAllowDialogLocationPermission = true
        const val isEpgEnabled = true
        const val isEnableBufferingCircle = true
        const val isKidsModeEnabled = false
        const val isToolbarFavoriteEnabled = false
        const val isScreenRotationAllowed = true

        const val needCategories = true
        const val isCategoriesEnabled = true

        const val isNskAdsEnable = false
        const val reportMailing = true

        // notifications
        const val tvNotificationDialogEnable = true

        const val hm = true

        // multiple data source for valvoro tabs:
        val mergeValvoroMode = MergeValvoroMode.MERGED

        const val allowPremiumShowCase = true

        // Панель категорий в плеере
        const val isUnderPlayerCategories = true

        const val isShowLaunchAds = true

        // debug
        const val splashToast = true
        const val englishDebug = false
        const val disallowNonMarketVersions = false

        const val allowDrmScreens = false

        const val inAppUpdatedEnabled = true

        /**
         * The three default modes are plain val because enum entries cannot be const values.
         */
        val DEFAULT_CHANNEL_DISPLAY_MODE: ChannelsDisplayMods =
            ChannelsDisplayMods.LINE // по умолчанию

        val FULL_ARCHIVE_INDICATOR_DISPLAY_MODE: ArchiveDisplayMode =
            ArchiveDisplayMode.FULL // по умолчанию

        val DISPLAY_FAVOURITES_MODE: DisplayFavouritesMode =
            DisplayFavouritesMode.FILTER // по умолчанию

        const val CHANGE_CHANNEL_DISPLAY_MODE = false
        /**
         * Evaluates to whatever CHANGE_CHANNEL_DISPLAY_MODE is, since true && x equals x. With the
         * current false, the settings container stays off, and turning it on means flipping
         * CHANGE_CHANNEL_DISPLAY_MODE.
         */
        const val CHANGE_CHANNEL_DISPLAY_MODE_IN_SETTINGS =
            true && CHANGE_CHANNEL_DISPLAY_MODE // Show settings container
        const val SHOW_FAVS_IN_PLAYLIST = false

        // App behaviour
        const val showLaunchAdsTimeout = 7 * 24 * 60 * 60
        const val maxAdLoadingTime = 2
        const val displayingAdsDialogTimeout = 10
        const val billingAwaitAdsDialogTimeout = 5
        const val isDisplayingAdsDialogEnabled = false
        const val isNeedSendRum: Boolean = true
        const val isNeedSendMediaHills = true
        const val isBannerEnabled = false
        const val isFavouriteTabEnabled = true

        // Google Play Billing
        const val sku_month = "sku_month_ctvshka"
        const val sku_three_month = "sku_three_month_ctvshka"
        const val sku_half_year = "sku_half_year_ctvshka"

        /**
         * A parallel set of IDs for the same month, three-month and six-month periods, using a
         * dotted naming scheme.
         */
        const val sku_month_h = "tvplus.premium.month"
        const val sku_three_month_h = "tvplus.premium.three.month"
        const val sku_half_year_h = "tvplus.premium.six.month"

        const val subscriptionQualityBenefits = true

        const val isNeedSearchChannelByNumber = true
        const val yandexIdentificator = "YOUR_YANDEX_APP_ID"

        const val isCastEnable = true
        const val isCustomChromecastReceiverEnabled = false
    }
}
