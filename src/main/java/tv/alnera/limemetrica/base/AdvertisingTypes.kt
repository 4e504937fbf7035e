package tv.alnera.limemetrica.base

/** Ad slot an ad is shown in. */
enum class AdvertShowType { PreRoll, PostRoll, Mid35, Start, ChromeCast, Channels }

/** Kind of ad block. */
enum class AdvertBlockType { Interstitial, Video, Banner }

/** Whether ads were available for a slot. */
enum class AdsAvailable { Available, NotAvailable }

/** Why an ad slot stayed empty. */
enum class BadSlotCause { Subscription, Timeout, Unavailable, NoPlace, AndroidTv, Ban, WebViewNotInstalled }

/** Stage at which an ad failed. */
enum class ErrorAds { loadError, watchError }

/** Screen position of a banner slot. */
enum class BannerPosition { Start, ChannelList, ChromeCast }
