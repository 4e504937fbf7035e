/*
 * Addresses of the user agreement and the privacy policy, stored in the docs_data table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "docs_data")
data class DocsData(
    @PrimaryKey
    @Json(ignore = true)
    val id: Int = 0,
    @ColumnInfo(name = "user_agreement")
    @Json(name = "user_agreement")
    val userAgreementUrl: String? = null,
    @ColumnInfo(name = "privacy_policy")
    @Json(name = "privacy_policy")
    val privacyPolicyUrl: String? = null,
)
