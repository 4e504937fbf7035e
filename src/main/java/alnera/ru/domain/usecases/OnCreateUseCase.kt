/*
 * Runs start-up work in a fixed order when create is called: first-launch bookkeeping in the
 * presets, push-token and AppMetrica device id logging, then an info load. setupFirstStartTime
 * uses firstStartAppTimeFlag to tell the first launch from later ones. The identifier step only
 * registers asynchronous callbacks, so their results arrive after create has returned, and any
 * exception thrown while registering them is only printed.
 */
package alnera.ru.domain.usecases

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.StartupParamsCallback
import io.appmetrica.analytics.push.AppMetricaPush
import java.util.Objects
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.Trigger
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.utils.models.Configuration

class OnCreateUseCase(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val configuration: Configuration,
    private val infoRepository: InfoRepository,
    private val context: Context,
) {

    fun create() {
        setupFirstStartTime()
        getYandexAndFirebaseIds()
        loadInfo()
    }

    private fun setupFirstStartTime() {
        if (!presetsRepository.firstStartAppTimeFlag) {
            // The premium showcase is flagged only on a first launch outside TV mode with premium
            // enabled in the configuration.
            if (!conditionsData.tvMode && configuration.isPremiumEnabled) {
                presetsRepository.setShowPremiumShowCase()
            }
            presetsRepository.firstStartAppTime = System.currentTimeMillis()

            // On the first launch every Trigger is marked complete.
            Trigger.values().forEach {
                presetsRepository.completeTrigger(it)
            }
        } else {
            Trigger.values().forEach {
                if (presetsRepository.getTrigger(it))
                    presetsRepository.addTrigger(it)
            }
        }
    }

    private fun getYandexAndFirebaseIds() {
        try {
            Log.d("FirebaseMessaging", "YAN: " + AppMetricaPush.getTokens())
            // The listener runs later, on completion; a failed task only logs a warning, and the
            // token is used only for logging.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task: Task<String?> ->
                if (!task.isSuccessful) {
                    Log.w("FirebaseMessaging", "getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }
                val token: String = Objects.requireNonNull(task.result)!!
                Log.d("FirebaseMessaging", "FMC: " + token)
            })

            val startupParamsCallback: StartupParamsCallback =
                object : StartupParamsCallback {
                    override fun onReceive(result: StartupParamsCallback.Result?) {
                        Log.d("FirebaseMessaging", "DeviceId: " + result?.deviceId)

                        // Only the first received device id is kept; later callbacks never
                        // overwrite a stored one.
                        if (presetsRepository.appmetricaDeviceId == null) {
                            presetsRepository.saveAppmetricaDeviceId(result?.deviceId)
                        }
                    }

                    override fun onRequestError(
                        reason: StartupParamsCallback.Reason,
                        result: StartupParamsCallback.Result?
                    ) {
                    }
                }
            val identifiersList = listOf("appmetrica_device_id")
            AppMetrica.requestStartupParams(
                context,
                startupParamsCallback,
                identifiersList
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadInfo() {
        infoRepository.loadInfo()
    }
}
