/*
 * View helpers: whether a view lies anywhere inside a view group.
 */
package alnera.ru.ctv.Others

import android.view.View
import android.view.ViewGroup

fun ViewGroup.containsView(view: View): Boolean {
    var parent = view.parent
    while (parent != null) {
        if (parent === this) return true
        parent = parent.parent
    }
    return false
}
