/*
 * The auto pause settings from the stored config.
 */
package alnera.ru.data.repository

import io.reactivex.Flowable
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.repositories.AutoPauseRepository

/**
 * Adds no mapping, caching or scheduler of its own.
 */
class AutoPauseRepositoryImpl(
    private val autoPauseDao: AutoPauseDao,
) : AutoPauseRepository {
    /**
     * The stream, its values and the thread it runs on come from the DAO unchanged.
     */
    override fun getAutoPause(): Flowable<List<AutoPause>> = autoPauseDao.getAutoPause()
}
