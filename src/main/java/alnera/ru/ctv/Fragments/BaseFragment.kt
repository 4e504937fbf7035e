/*
 * Base of the app's plain screens: reads a value of either type back out of a saved state or the
 * arguments, where a missing bundle or key gives null.
 */
package alnera.ru.ctv.Fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected fun <T> Bundle?.getFromBundle(key: String): T? = this?.get(key) as T?
}
