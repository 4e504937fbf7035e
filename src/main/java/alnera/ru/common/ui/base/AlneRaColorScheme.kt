/*
 * Defines one set of Compose colors grouped by role: surfaces, text, icons, actions, borders,
 * other shapes and decorative gradients. It is a data class, so two schemes are equal when every
 * color matches, and copy() can build a new scheme from an existing one by changing only a few
 * colors.
 */
package alnera.ru.common.ui.base

import androidx.compose.ui.graphics.Color

/**
 * No field has a default, so whoever builds a scheme must pass all fifty-odd colors. The gradient
 * colors come as start/end pairs, and the avatar gradient adds a mid color for three stops.
 */
data class AlneRaColorScheme(
    // surface/bg
    val background: Color,
    val bannerBackground: Color,
    val surfaceDefault: Color,
    val surfaceNeutral: Color,
    val surfaceModal: Color,
    val surfaceTagChannel: Color,
    val surfaceBars: Color,
    val subSurfaceDefault: Color,

    // text
    val textDefault: Color,
    val textSubPlayer: Color,
    val textSubTabBar: Color,
    val textActive: Color,
    val textDanger: Color,
    val textSubAbove: Color,
    val textSurfaceDisabled: Color,
    val textSubSurface: Color,

    // icon
    val iconDefault: Color,
    val iconActive: Color,
    val iconDanger: Color,
    val iconSubDefault: Color,
    val iconTabBarDefault: Color,
    val iconSecondary: Color,

    // action
    val actionPrimary: Color,
    val actionPrimaryDisabled: Color,
    val actionPrimaryGradientStart: Color,
    val actionPrimaryGradientEnd: Color,
    val actionSecondaryDefault: Color,
    val actionSecondaryFocus: Color,
    val actionSecondaryDisabled: Color,
    val actionSecondaryWhiteDark: Color,
    val actionDangerDefault: Color,
    val actionTabBar: Color,

    // border
    val borderActive: Color,
    val borderDanger: Color,
    val borderDivider: Color,

    // other
    val otherShapeChannelDisabled: Color,
    val otherShapePlayerActiveDark: Color,
    val otherShapePlayerController: Color,
    val otherShapeModal: Color,
    val otherLoadingBarPlayer: Color,
    val otherNotification: Color,

    // decorative
    val decorativeAvatarGradientStart: Color,
    val decorativeAvatarGradientMid: Color,
    val decorativeAvatarGradientEnd: Color,
    val decorativeButtonCommerceStart: Color,
    val decorativeButtonCommerceEnd: Color,
    val buttonGradientStart: Color,
    val buttonGradientEnd: Color
)
