/*
 * State of the subscription screens: the packs on sale, the pack chosen for purchase and its payment
 * links, and the QR purchase, whose payment token is handed to the QR screen while the payment
 * status is checked until it is no longer pending. One instance is shared by the subscription list
 * and the QR screen, so the pack chosen in the list is the one the QR screen pays for.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import alnera.ru.AuthorizeLocalSource
import alnera.ru.common.data.api.request.billing.PurchaseStatusCode
import alnera.ru.ctv.Billing.SubscriptionApi
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PaymentData
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.limemetrica.base.PurchaseEntryPoint

/**
 * 3 s between two payment status checks.
 */
private const val STATUS_CHECK_PERIOD_S = 3L

class SubscriptionBuyViewModel(
    private val api: SubscriptionApi,
    private val headers: Map<String, String>,
    private val authorizeLocalSource: AuthorizeLocalSource,
) {
    private val _packList = MutableLiveData<List<PackData>>()
    val packList: LiveData<List<PackData>> = _packList

    private val _packs = MutableLiveData<PackData?>()
    val packs: LiveData<PackData?> = _packs

    private val _paymentUrl = MutableLiveData<List<PaymentData>>()
    val paymentUrl: LiveData<List<PaymentData>> = _paymentUrl

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    private val disposables = CompositeDisposable()
    private val qrDisposables = CompositeDisposable()

    fun isRussianLanguage(): Boolean = Locale.getDefault().language == "ru"

    fun getSubscriptionEmail(): String? = authorizeLocalSource.getProfileEmail()

    fun loadPacks() {
        disposables.add(
            api.getPacks(headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _packList.value = it }, { _error.value = it })
        )
    }

    /**
     * The chosen pack is published first and its payment links once they are loaded; until then
     * the links are empty, so a QR screen never sees the previous pack's.
     */
    fun choosePack(pack: PackData) {
        _packs.value = pack
        _paymentUrl.value = emptyList()
        disposables.add(
            api.getPaymentData(headers, pack.packId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _paymentUrl.value = it }, { _error.value = it })
        )
    }

    /**
     * onToken gets the payment token the QR link is made with; onResult gets true once the payment
     * succeeded, false when it was cancelled or a request failed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buySubscriptionYooMoneyForQr(
        service: EnumPaymentService,
        identifier: String,
        name: String,
        email: String,
        entryPoint: PurchaseEntryPoint,
        packData: PackData,
        onResult: (Boolean) -> Unit,
        onToken: (String) -> Unit,
    ) {
        qrDisposables.add(
            api.buyForQr(headers, service.name, identifier, name, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { onToken(it.token) }
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    Observable.interval(STATUS_CHECK_PERIOD_S, TimeUnit.SECONDS)
                        .concatMapSingle { api.getPaymentStatus(headers, token.token) }
                        .map { it.getStatus() }
                        .filter { it != PurchaseStatusCode.Pending }
                        .firstOrError()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it == PurchaseStatusCode.Succeeded) }, { onResult(false) })
        )
    }

    fun deleteQrListeners() {
        qrDisposables.clear()
    }
}
