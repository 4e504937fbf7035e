/*
 * The categories of the stored config, read on the calling thread.
 */
package alnera.ru.data.repository

import alnera.ru.data.local.ConfigCategoriesDao
import alnera.ru.domain.models.config.ConfigCategoriesData
import alnera.ru.domain.repositories.ConfigCategoryRepository

class ConfigCategoryRepositoryImpl(
    private val configCategoriesDao: ConfigCategoriesDao,
) : ConfigCategoryRepository {
    /**
     * Blocks the calling thread for the query; an empty table gives an empty list, and rows keep
     * the DAO's order.
     */
    override fun getCategoriesBlocking(): List<ConfigCategoriesData> =
        configCategoriesDao.getCategories().map {
            // Copies the fields in the same order ConfigRepositoryImpl uses to build the stored
            // entities.
            ConfigCategoriesData(it.id, it.identifier, it.ruName, it.enName, it.sort, it.type, it.icon)
        }
}
