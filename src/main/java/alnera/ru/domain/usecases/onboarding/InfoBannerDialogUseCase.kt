/*
 * The info banner step of the onboarding queue. It shows the banner the source gives, unless
 * that banner is marked show-once and has been viewed already (kept in the presets); no banner
 * (an error from the source) moves the queue on.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.InfoBanner

class InfoBannerDialogUseCase(
    private val presetsRepository: PresetsRepository,
    private val infoBannerSource: () -> Single<InfoBanner>,
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> = Single.defer { infoBannerSource() }
        .map<DialogData> { banner ->
            if (banner.showOnce == 1 && presetsRepository.isBannerViewed(banner.id)) DialogData.None() else DialogData.Info(banner)
        }
        .subscribeOn(Schedulers.io())

    fun bannerHasBeenViewed(bannerId: Int) {
        presetsRepository.setBannerViewed(bannerId)
    }
}
