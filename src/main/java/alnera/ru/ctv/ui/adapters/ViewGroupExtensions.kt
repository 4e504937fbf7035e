/*
 * Inflates a layout into this parent without attaching it, as adapters do in onCreateViewHolder.
 */
package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
