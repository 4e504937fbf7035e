/*
 * State of the kinolenta mini-app screen: the selected tab (first the start screen the fragment was
 * opened with), the subscription the app holds for the mini-app, the pack the subscription offer
 * sells (the first pack of the loaded configuration) and the light or dark theme.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.app

import android.app.Application
import android.content.res.Configuration
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.limexltd.kinolenta.miniapp.ExternalSubscription
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class KinolentaAppViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    private val presetsRepository = ManualDI.providePresetsRepository(application)
    private val conditionsData = ManualDI.provideConditionsData(application)

    val selectedTab = mutableStateOf(
        (savedStateHandle.get<KinolentaAppFragment.StartScreen>(KinolentaAppFragment.START_SCREEN)
            ?: KinolentaAppFragment.StartScreen.SERIES).tab
    )

    /**
     * Null while the app's billing holds no subscription (this build's billing answers unpaid).
     */
    val externalSubscription: StateFlow<ExternalSubscription?> =
        MutableStateFlow(if (ManualDI.provideBilling(application).isHaveSubscription()) ExternalSubscription("premium") else null)

    val packData = MutableStateFlow<PackData?>(null)

    val themeFlow: StateFlow<Boolean> = MutableStateFlow(isLightTheme())

    private val configDisposable = ManualDI.provideConfigRepository(application).getConfig()
        .subscribe({ packData.value = it.packs.firstOrNull() }, {})

    fun isAdaptiveTheme(tvMode: Boolean): Boolean = presetsRepository.isAdaptiveTheme(tvMode)

    /**
     * Light unless the theme is adaptive and the system is in night mode.
     */
    fun isLightTheme(): Boolean {
        val night = getApplication<Application>().resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return !(isAdaptiveTheme(conditionsData.tvMode) && night)
    }

    override fun onCleared() {
        configDisposable.dispose()
    }
}
