package alnera.ru.ctv.Billing.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

private const val PURCHASE_ENTRY_POINT: String = "purchase_entry_point"
const val CANCEL_SUBSCRIPTION_REQUEST_KEY: String = "cancel_subscription_request_key"
private const val SHOW_BACK_BUTTON: String = "show_back_button"
private const val ALLOW_ROTATION: String = "allow_rotation"

fun TextView.setUnderlineText(stringId: Int) {
    val text = SpannableString(resources.getString(stringId))
    // The span runs from index 0 to text.length, so the whole string is underlined.
    text.setSpan(UnderlineSpan(), 0, text.length, 0)
    setText(text)
}
