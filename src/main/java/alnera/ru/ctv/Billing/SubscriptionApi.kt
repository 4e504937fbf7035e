/*
 * Subscription payment requests of the TV app: the packs on sale, a pack's payment links, a QR
 * purchase (which answers the payment token) and the status of a payment token.
 */
package alnera.ru.ctv.Billing

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import alnera.ru.common.data.api.request.billing.PaymentInfoParser
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PaymentData

interface SubscriptionApi {

    @GET("subscription/packs")
    fun getPacks(@HeaderMap headers: Map<String, String>): Single<List<PackData>>

    @GET("subscription/payment")
    fun getPaymentData(@HeaderMap headers: Map<String, String>, @Query("pack") packId: String): Single<List<PaymentData>>

    @FormUrlEncoded
    @POST("subscription/qr")
    fun buyForQr(
        @HeaderMap headers: Map<String, String>,
        @Field("service") service: String,
        @Field("identifier") identifier: String,
        @Field("name") name: String,
        @Field("email") email: String,
    ): Single<QrPaymentToken>

    @GET("subscription/status")
    fun getPaymentStatus(@HeaderMap headers: Map<String, String>, @Query("token") token: String): Single<PaymentInfoParser>

    data class QrPaymentToken(val token: String)
}
