/*
 * The stored automatic pause settings of the configuration.
 */
package alnera.ru.domain.repositories

import io.reactivex.Flowable
import alnera.ru.domain.models.config.AutoPause

interface AutoPauseRepository {

    fun getAutoPause(): Flowable<List<AutoPause>>
}
