/*
 * A subscription pack of the common billing layer, keyed by its id.
 */
package alnera.ru.common.domain.models.billing

data class PackData(
    val id: Long,
    val name: String = "",
)
