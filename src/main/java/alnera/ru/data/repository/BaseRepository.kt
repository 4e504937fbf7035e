/*
 * Base of the TV app's repositories: each is built with the presets and the conditions data of
 * the app.
 */
package alnera.ru.data.repository

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData

abstract class BaseRepository(
    presetsRepository: PresetsRepository,
    conditionsData: ConditionsData,
)
