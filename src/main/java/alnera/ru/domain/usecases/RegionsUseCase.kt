/*
 * The regions the user can pick and the user's own region, wrapped in Data (Info holds a
 * UserRegionData).
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.models.Data

interface RegionsUseCase {

    fun getRegions(): Single<Data<Any>>

    fun getRegionsFlowable(): Flowable<Data<Any>>
}
