/*
 * Two Compose color palettes that implement CtvAppColors: a light one in White and a dark one in
 * Night, each filling the same color roles. Every value is ARGB hex with alpha FF, so all colors
 * are fully opaque. @Keep stops code shrinking from removing or renaming the objects.
 */
package alnera.ru.ctv.ConfigurationApp

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import alnera.ru.ctv.ui.kit.compose.CtvAppColors

@Suppress("ClassName")
class CtvAppColorsImpl {
    @Keep
    object White : CtvAppColors {
        override val backgroundPrimary = Color(0xFFFFFFFF)
        override val textAccent = Color(0xFF007DFF)
        override val textPrimary = Color(0xFF27292D)
        override val textSecondary = Color(0xFF8C9AA7)
        override val iconPrimary = Color(0xFF007DFF)
        override val iconSecondary = Color(0xFF8C9AA7)
        override val divider = Color(0xFFE1E8EF)
    }

    @Keep
    object Night : CtvAppColors {
        override val backgroundPrimary = Color(0xFF1A1A1A)
        override val textAccent = Color(0xFF1D8CFF)
        override val textPrimary = Color(0xFFFFFFFF)
        override val textSecondary = Color(0xFFBCC5CD)
        override val iconPrimary = Color(0xFF1D8CFF)
        override val iconSecondary = Color(0xFFBCC5CD)
        override val divider = Color(0xFF2C2C31)
    }
}
