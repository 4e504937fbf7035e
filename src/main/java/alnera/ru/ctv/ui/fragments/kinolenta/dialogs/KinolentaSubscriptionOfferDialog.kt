/*
 * The offer shown before a kinolenta episode to a viewer without a subscription: subscribe for the
 * pack's duration and price, or watch an ad first; the offer's documents open by their tags.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import alnera.ru.ctv.R

@Composable
fun KinolentaSubscriptionOfferDialog(
    duration: String,
    price: String,
    currencyCode: String?,
    onSubscriptionClick: () -> Unit,
    onAdClick: () -> Unit,
    onOfferClick: (tag: String) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onAdClick,
        title = { Text("$duration · $price ${currencyCode ?: "₽"}") },
        text = {
            Column {
                Row {
                    TextButton(onClick = { onOfferClick("PUBLIC_OFFER") }) { Text(stringResource(R.string.public_offer_title)) }
                    TextButton(onClick = { onOfferClick("PRIVACY_POLICY") }) { Text(stringResource(R.string.personal_data_processing_policy)) }
                    TextButton(onClick = { onOfferClick("USER_AGREEMENT") }) { Text(stringResource(R.string.terms_of_use)) }
                }
            }
        },
        confirmButton = { Button(onClick = onSubscriptionClick) { Text(stringResource(R.string.subscription_buy)) } },
        dismissButton = { TextButton(onClick = onAdClick) { Text(stringResource(R.string.kinolenta_offer_ad)) } },
    )
}
