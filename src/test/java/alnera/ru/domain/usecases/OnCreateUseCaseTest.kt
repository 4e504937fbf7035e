/*
 * Runs OnCreateUseCase.create once with real presets and a counting InfoRepository. Afterwards the
 * first-start flag must be set, the QUALITY trigger cleared, and the info loaded exactly once.
 */
package alnera.ru.domain.usecases

import android.content.Context
import alnera.ru.domain.Trigger
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.presets.AppPresetsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnCreateUseCaseTest {

    @Test
    fun firstStartIsRecordedAndTheInfoLoaded() {
        val context: Context = RuntimeEnvironment.getApplication()
        val presets = AppPresetsRepository(context)
        var infoLoads = 0
        // Counts calls so the test can check that create() loads the info exactly once.
        val info = object : InfoRepository { override fun loadInfo() { infoLoads++ } }
        // Set beforehand so that assertFalse below shows create() cleared it.
        presets.addTrigger(Trigger.QUALITY)
        OnCreateUseCase(presets, ConditionsData(context.packageName, "5.2.3", tvMode = false), Configuration(isPremiumEnabled = true), info, context).create()
        assertTrue(presets.firstStartAppTimeFlag)
        assertFalse(presets.getTrigger(Trigger.QUALITY))
        assertEquals(1, infoLoads)
    }
}
