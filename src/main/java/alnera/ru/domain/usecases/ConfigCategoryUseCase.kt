/*
 * The channel categories of the configuration.
 */
package alnera.ru.domain.usecases

import javax.inject.Inject
import alnera.ru.domain.models.config.ConfigCategoriesData
import alnera.ru.domain.repositories.ConfigCategoryRepository

class ConfigCategoryUseCase @Inject constructor(
    private val configCategoryRepository: ConfigCategoryRepository
) {
    /**
     * Blocks the calling thread until the repository returns the stored categories, so call it off
     * the main thread.
     */
    fun getCategories(): List<ConfigCategoriesData> = configCategoryRepository.getCategoriesBlocking()
}
