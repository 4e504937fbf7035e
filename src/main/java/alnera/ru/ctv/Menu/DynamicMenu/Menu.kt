/*
 * The sidebar's icons in display order, looked up by their MenuEnum entry.
 */
package alnera.ru.ctv.Menu.DynamicMenu

import android.view.View

class Menu(private val elements: List<MenuView>) {

    fun getMenuKeys(): List<MenuEnum> = elements.map { it.name }

    fun getElementMenu(key: MenuEnum): MenuView? = elements.firstOrNull { it.name == key }

    /**
     * The first icon that is shown, or null when every icon is hidden.
     */
    fun getFirstElement(): View? =
        elements.firstNotNullOfOrNull { element -> element.imageView?.takeIf { it.visibility == View.VISIBLE } }

    fun getMenuSize(): Int = elements.size
}
