/*
 * One sidebar icon: a focusable ImageView built from a MenuItem, carrying its entry's view id
 * (MenuEnum.resourceId) so a clicked id maps back to the entry.
 */
package alnera.ru.ctv.Menu.DynamicMenu

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

class MenuView(
    context: Context,
    val name: MenuEnum,
    val item: MenuItem,
) {
    var imageView: ImageView? = ImageView(context).apply {
        id = name.resourceId
        layoutParams = ViewGroup.LayoutParams(item.imageWidth, item.imageHeight)
        setImageResource(item.imageResource)
        visibility = item.visibility
        isFocusable = true
        isClickable = true
        contentDescription = name.name
    }
}
