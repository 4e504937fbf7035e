/*
 * The regions of the configuration with the region the server detected for the user (the config's
 * region, found by name among the regions; the first region when it is not among them), as
 * UserRegionData wrapped in Data.
 */
package alnera.ru.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.usecases.RegionsUseCase

class RegionsUseCaseImpl(private val configRepository: ConfigRepository) : RegionsUseCase {

    override fun getRegions(): Single<Data<Any>> =
        configRepository.getConfig().mergeWith(configRepository.loadConfig().toFlowable())
            .firstOrError()
            .map(::toData)
            .onErrorReturnItem(Data.Empty)

    override fun getRegionsFlowable(): Flowable<Data<Any>> = configRepository.getConfig().map(::toData)

    private fun toData(config: ConfigData): Data<Any> {
        if (config.regions.isEmpty()) return Data.Empty
        val code = (config.regions.firstOrNull { it.name == config.region.name } ?: config.regions.first()).code
        return Data.Info(UserRegionData(code, code.toLong(), config.regions))
    }
}
