/*
 * A payment method offered by the configuration, stored as a row of the payment table.
 */
package alnera.ru.domain.models.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "payment")
data class PaymentData(
    @PrimaryKey(autoGenerate = true)
    @Json(ignore = true)
    val id: Int = 0,
    @Json(name = "payment_method")
    val paymentMethod: String = "",
    @Json(name = "payment_method_url")
    val paymentMethodUrl: String = "",
)
