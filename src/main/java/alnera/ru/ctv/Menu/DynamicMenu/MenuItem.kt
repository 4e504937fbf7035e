/*
 * How one sidebar icon looks: its size in pixels, its drawable and its starting visibility.
 */
package alnera.ru.ctv.Menu.DynamicMenu

import android.view.View

data class MenuItem(
    val imageWidth: Int,
    val imageHeight: Int,
    val imageResource: Int,
    val visibility: Int = View.VISIBLE,
)
