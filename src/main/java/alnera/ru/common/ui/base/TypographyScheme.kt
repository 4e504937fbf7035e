/*
 * The app's text styles by slot name, as AlneRaTypographyScheme fills them.
 */
package alnera.ru.common.ui.base

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class TypographyScheme(
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodySmall: TextStyle,
    val bodyTiny: TextStyle,
    val bodyMicro: TextStyle,
)
