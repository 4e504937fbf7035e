/*
 * Brand colors for the Kinolenta theme, built as anonymous objects that implement its Day and
 * Night interfaces. Each mode uses one blue for background, text and buttons, the same value as
 * the accent in CtvAppColorsImpl.
 */
package alnera.ru.ctv.ConfigurationApp

import androidx.compose.ui.graphics.Color
import com.limexltd.kinolenta.ui.theme.KinolentaColors

object KinolentaColorsImpl {
    val day: KinolentaColors.Day = object : KinolentaColors.Day {
        override val backgroundBrand: Color = Color(0xFF007DFF)
        override val textBrand: Color = Color(0xFF007DFF)
        override val buttonBrand: Color = Color(0xFF007DFF)
    }

    val night: KinolentaColors.Night = object : KinolentaColors.Night {
        override val backgroundBrand: Color = Color(0xFF1D8CFF)
        override val textBrand: Color = Color(0xFF1D8CFF)
        override val buttonBrand: Color = Color(0xFF1D8CFF)
    }
}
