/*
 * Colours of the TV subscription purchase screen: a light grey for separators and a light canvas
 * for backgrounds.
 */
package alnera.ru.ctv.Billing.ui.tv.buySubscription

import androidx.compose.ui.graphics.Color

val GrayLight = Color(0xFFE1E8EF)
val CanvasLight = Color(0xFFFFFFFF)
