/*
 * Gathers many event-reporting interfaces into one type and adds generic report methods. Each of
 * those methods has an empty default body, so an implementation overrides only the calls it
 * handles and the rest do nothing.
 */
package tv.alnera.limemetrica.base

import android.content.Context
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.common.domain.models.mute.TTABCEvent

interface BaseMetrica :
    BasePurchaseEvents,
    BaseAdvertisingEvents,
    BaseApplicationEvents,
    BaseConnectEvents,
    BaseMediascopeEvents,
    BasePlayerEvents,
    BaseProblemEvents,
    BaseProfileEvents,
    BaseSettingsEvents,
    BastTTABCEvents,
    BaseEpgEvents,
    BaseRateAppEvents,
    BaseQuestEvents,
    BasePinCodeEvents,
    BaseActivatePromoCodeEvents,
    AuthorizationOnTv,
    BaseVodEvents,
    BaseBannerEvents,
    TabBarEvent {

    fun reportEvent(eventName: String, value: String) {}

    /**
     * Map values must be non-null, but they may be of any type.
     */
    fun reportEvent(eventName: String, map: Map<String, Any>) {}

    fun reportEventYandexMetricaOnly(eventName: String, map: Map<String, Any>) {}

    /**
     * source may be null, while errorMessage is always required.
     */
    fun reportBadEvent(source: String?, errorMessage: String) {}

    fun reportEventOwnMetricaOnly(eventName: String, map: Map<String, Any>) {}

}
