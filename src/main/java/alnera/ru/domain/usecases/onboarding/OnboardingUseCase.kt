/*
 * Runs the onboarding dialogs one at a time, taking them from a priority queue of DialogData
 * classes that is shared by every instance. Each step reads the head of the queue and subscribes
 * that dialog's use case with a single DialogObserver. The observer drops the head when it
 * subscribes, moves on after None or an error, and posts any real dialog to the LiveData that
 * start returns. After a dialog is shown, the chain advances only when processDialogsLogic is
 * called again.
 */
package alnera.ru.domain.usecases.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.usecases.SendProfileUseCase
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.SingleEvent

// Общая очередь диалогов в порядке приоритета
private val dialogQueue = mutableListOf<Class<out DialogData>>(
    DialogData.Info::class.java,
    DialogData.Gdpr::class.java,
    DialogData.Geo::class.java,
    DialogData.Region::class.java,
    DialogData.Push::class.java,
    DialogData.Vpn::class.java,
    DialogData.Toast::class.java
)

class OnboardingUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val infoBannerDialogUseCase: InfoBannerDialogUseCase,
    private val geoDialogUseCase: GeoDialogUseCase,
    private val regionDialogUseCase: RegionDialogUseCase,
    private val pushDialogUseCase: PushDialogUseCase,
    private val vpnDialogUseCase: VpnDialogUseCase,
    private val whyAdsToastUseCase: WhyAdsToastUseCase,
    private val sendProfileUseCase: SendProfileUseCase,
    private val gdprDialogUseCase: GdprDialogUseCase,
    private val presetsRepository: PresetsRepository
) {
    // Becomes true once the queue has run empty. It blocks processDialogsLogic until
    // regionDialogCanShow clears it.
    private var isExpired = false
    // Values are set with postValue because the Vpn and Toast use cases deliver their results on
    // io threads.
    private val dialogDataEvent = MutableLiveData<SingleEvent<DialogData>>()
    private val observer = DialogObserver()

    // If the queue is already empty, nothing is posted and isExpired stays false, so the caller
    // gets a LiveData with no value.
    fun start(): LiveData<SingleEvent<DialogData>> {
        if (dialogQueue.isNotEmpty()) {
            LogD.d(TAG, "Starting onboarding with ${dialogQueue.size} dialogs")
            processDialogsLogic()
        }
        return dialogDataEvent
    }

    fun regionDialogCanShow() {
        LogD.d(TAG, "regionDialogCanShow")
        // Region goes in at index 3, or at the end of a shorter queue. With all seven entries it
        // lands after Geo; with only Vpn and Toast left, min(3, 2) appends it after Toast. This
        // call restarts only a finished cycle, while a running cycle reaches the new entry on its
        // own.
        val index = minOf(3, dialogQueue.size)
        dialogQueue.add(index, DialogData.Region::class.java)
        if (isExpired) {
            isExpired = false
            processDialogsLogic()
        }
    }

    fun processDialogsLogic() {
        if (isExpired) {
            return
        }

        // The head stays in the list at this point. DialogObserver.onSubscribe removes it before
        // the use case emits, so each entry is handled once.
        val current = dialogQueue.firstOrNull()
        LogD.d(TAG, "Processing dialog: ${current?.simpleName}")

        when (current) {
            DialogData.Info::class.java -> {
                infoBannerDialogUseCase.get().subscribe(observer)
            }
            DialogData.Gdpr::class.java -> {
                gdprDialogUseCase.get().subscribe(observer)
            }
            DialogData.Geo::class.java -> {
                geoDialogUseCase.get().subscribe(observer)
            }
            DialogData.Region::class.java -> {
                regionDialogUseCase.get().subscribe(observer)
            }
            DialogData.Push::class.java -> {
                pushDialogUseCase.get().subscribe(observer)
            }
            DialogData.Vpn::class.java -> {
                vpnDialogUseCase.get().subscribe(observer)
            }
            DialogData.Toast::class.java -> {
                whyAdsToastUseCase.get().subscribe(observer)
            }
            // With the queue empty, the cycle ends. Posting None tells the observer that
            // onboarding is over, and the profile is sent with the current VPN state.
            null -> {
                LogD.d(TAG, "Завершаем цикл")
                isExpired = true
                dialogDataEvent.postValue(SingleEvent(DialogData.None()))
                sendProfileUseCase.send(
                    presetsRepository.getLastProfiler(),
                    vpnDialogUseCase.isVpnActive()
                )
            }
        }
    }

    fun bannerHasBeenViewed(bannerId: Int) {
        infoBannerDialogUseCase.bannerHasBeenViewed(bannerId)
    }

    fun isOnboardingComplete(): Boolean {
        return isExpired
    }

    private inner class DialogObserver: SingleObserver<DialogData> {
        override fun onSubscribe(d: Disposable) {
            // Because the head is removed on subscribe rather than on the result, onError and None
            // can simply call processDialogsLogic to reach the next entry.
            if (dialogQueue.isNotEmpty()) {
                val removed = dialogQueue.removeFirstOrNull()
                LogD.d(TAG, "Removed dialog from queue: ${removed?.simpleName}")
            }
        }

        override fun onError(e: Throwable) {
            LogD.d(TAG, "onError received: ${e.message}")
            processDialogsLogic()
        }

        override fun onSuccess(dialogData: DialogData) {
            when (dialogData) {
                is DialogData.None -> {
                    LogD.d(TAG, "received $dialogData")
                    processDialogsLogic()
                }
                else -> {
                    LogD.d(TAG, "onSuccess received $dialogData")
                    // A real dialog stops the chain here. Nothing further is processed until
                    // processDialogsLogic is called from outside.
                    dialogDataEvent.postValue(SingleEvent(dialogData))
                }
            }
        }
    }

    companion object {
        private const val TAG = "OnboardingUseCase"
    }
}
