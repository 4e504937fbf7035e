/*
 * The TV app's Application: a Hilt application whose graph is DaggerApplicationCtv_HiltComponents_SingletonC.
 * Both presets fields receive the app's one common PresetsRepository.
 */
package alnera.ru.ctv

import alnera.ru.common.domain.repositories.presets.PresetsRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ApplicationCtv : Hilt_ApplicationCtv() {

    @Inject
    lateinit var presetsRepository: PresetsRepository

    @Inject
    lateinit var newPresetsRepository: PresetsRepository
}
