/*
 * The app icon shown at the start of the sidebar toolbar (fragment_sidebar's app_icon). A plain
 * image view: the sidebar sets its picture and focus like any other ImageView.
 */
package alnera.ru.ctv.Menu.DynamicMenu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CustomAppIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr)
