/*
 * The info banner step of the onboarding queue. It shows the banner the source gives, unless
 * that banner is marked show-once and has been viewed already.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.InfoBanner

class InfoBannerDialogUseCase(
    private val infoBannerSource: () -> InfoBanner?,
) : BaseOnboardingUseCase() {

    private val viewedBannerIds = mutableSetOf<Int>()

    override fun get(): Single<DialogData> {
        return Single.fromCallable {
            val banner = infoBannerSource()
            if (banner == null || (banner.showOnce == 1 && banner.id in viewedBannerIds)) {
                DialogData.None()
            } else {
                DialogData.Info(banner)
            }
        }
    }

    fun bannerHasBeenViewed(bannerId: Int) {
        viewedBannerIds.add(bannerId)
    }
}
