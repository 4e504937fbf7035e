/*
 * Defines the app's font family and a text-style scheme built on it, plus a second scheme that
 * starts as an exact copy. Each of the four Font entries ties a bundled Roboto file to one weight,
 * and Compose uses a TextStyle's fontWeight and fontStyle to pick among them. Every style names
 * AlneRaFontFamily, so the family must be declared before the scheme that uses it. With the Async
 * loading strategy, Compose draws text in a fallback face until the file is loaded, then redraws
 * it in Roboto.
 */
package alnera.ru.common.ui.base

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import alnera.ru.common.R

/**
 * Only Normal, Medium, Bold and ExtraBold are declared. ExtraBold and Bold point to the same
 * roboto_bold file, so the ExtraBold styles (headlineLarge, labelLarge) look the same as the Bold
 * ones. Any other weight a caller asks for is resolved by Compose to the nearest of these four.
 */
val AlneRaFontFamily = FontFamily(
    Font(
        R.font.roboto,
        FontWeight.Normal,
        FontStyle.Normal,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        R.font.roboto_medium,
        FontWeight.Medium,
        FontStyle.Normal,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        R.font.roboto_bold,
        FontWeight.ExtraBold,
        FontStyle.Normal,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        R.font.roboto_bold,
        FontWeight.Bold,
        FontStyle.Normal,
        loadingStrategy = FontLoadingStrategy.Async
    )
)

/**
 * Slot names do not follow size. headlineSmall is 22sp but headlineMedium is 20sp, titleSmall is
 * 17sp against titleLarge's 16sp, and bodyMicro is 12sp against bodyTiny's 11sp. Pick a slot by
 * its size, weight and line height, not by its name. Styles that share a size differ only in
 * weight, as with titleLarge (Medium) and titleMedium (Normal) at 16sp over 20sp lines.
 */
val AlneRaTypographyScheme = TypographyScheme(
    headlineLarge = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    ),
    titleLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp
    ),
    titleSmall = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    ),
    labelLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 18.sp
    ),
    labelMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 18.sp
    ),
    labelSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 14.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 14.sp
    ),
    bodySmall = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.3.sp,
        lineHeight = 14.sp
    ),
    bodyTiny = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.3.sp,
        lineHeight = 14.sp
    ),
    bodyMicro = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AlneRaFontFamily,
        letterSpacing = 0.3.sp,
        lineHeight = 16.sp
    ),
)

/**
 * Calling copy() with no arguments leaves every style equal to the matching one in
 * AlneRaTypographyScheme.
 */
val NoTypographyScheme = AlneRaTypographyScheme.copy()
