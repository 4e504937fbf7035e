/*
 * The info banner request of the TV app: the banner the backend has for the app now.
 */
package alnera.ru.data.client

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import alnera.ru.domain.models.InfoBanner

interface InfoBannerApi {

    @GET("info_banner")
    fun getInfoBanner(@HeaderMap headers: Map<String, String>): Single<InfoBanner>
}
