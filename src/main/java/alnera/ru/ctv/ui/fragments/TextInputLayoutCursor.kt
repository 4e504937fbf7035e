/*
 * The cursor colour of a TextInputLayout's field. Material components take it as a property from
 * 1.11 on; this build carries an older material (its later resources need aapt2), so the colour
 * is set here on the field's cursor drawable, which Android has from Q (API 29).
 */
package alnera.ru.ctv.ui.fragments

import android.content.res.ColorStateList
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.material.textfield.TextInputLayout

var TextInputLayout.cursorColor: ColorStateList?
    @RequiresApi(Build.VERSION_CODES.Q)
    get() = (getTag(alnera.ru.ctv.R.id.text_input_layout) as? ColorStateList)
    @RequiresApi(Build.VERSION_CODES.Q)
    set(value) {
        setTag(alnera.ru.ctv.R.id.text_input_layout, value)
        editText?.textCursorDrawable?.setTintList(value)
    }
