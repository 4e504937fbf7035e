/*
 * The channel categories of the configuration.
 */
package alnera.ru.domain.repositories

import alnera.ru.domain.models.config.ConfigCategoriesData

interface ConfigCategoryRepository {

    /**
     * Reads the stored categories on the calling thread.
     */
    fun getCategoriesBlocking(): List<ConfigCategoriesData>
}
