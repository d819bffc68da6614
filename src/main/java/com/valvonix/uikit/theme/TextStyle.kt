/*
 * Defines a fixed set of Compose TextStyle values shared by the UI kit, each built eagerly as a
 * top-level immutable value. Every style reads the same color, font family, normal font style and
 * font padding setting, so those shared choices change everywhere at once. The styles differ only
 * in size, weight, line height, alignment, letter spacing and, for the LTR variants, forced text
 * direction.
 */
package com.valvonix.uikit.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp

/**
 * Every style below takes its color from this value, so changing it recolors all of them; a single
 * use site can still pick another color through TextStyle.copy.
 */
val textDefaultColor = mainDark

/**
 * Turning off includeFontPadding drops Android's extra font padding above and below the text, so
 * the 32 sp line height alone sets the line box for the 28 sp glyphs.
 */
val Header01 = TextStyle(
    color = textDefaultColor,
    fontSize = 28.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 32.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Same values as Header01, plus a text direction fixed to left-to-right, so Start resolves to the
 * left edge even in a right-to-left layout.
 */
val Header01LTR = TextStyle(
    color = textDefaultColor,
    fontSize = 28.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    textDirection = TextDirection.Ltr,
    lineHeight = 32.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Line height is 24 sp for 22 sp text, which leaves only 2 sp of leading.
 */
val Header02 = TextStyle(
    color = textDefaultColor,
    fontSize = 22.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Header03 = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Header03 with left-to-right direction forced, for content that must read that way in any locale.
 */
val Header03LTR = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    textDirection = TextDirection.Ltr,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Center alignment, unlike the Start alignment of the headers, is what makes this suitable for
 * button labels.
 */
val ButtonTextStyle = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Label01 through Label03 repeat the values of Header01 through Header03 field for field, so
 * editing one does not update its twin.
 */
val Label01 = TextStyle(
    color = textDefaultColor,
    fontSize = 28.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 32.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Label02 = TextStyle(
    color = textDefaultColor,
    fontSize = 22.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Label03 = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * FontWeight(400) is the same weight as FontWeight.Normal.
 */
val Label04 = TextStyle(
    color = textDefaultColor,
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Medium is weight 500, between the Normal and Bold used elsewhere in this file; 21 sp of line
 * height over 16 sp text is about 1.31 times.
 */
val Text2Medium = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 21.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Cap4Medium = TextStyle(
    color = textDefaultColor,
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Matches Header03LTR exactly.
 */
val Label03LTR = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    textDirection = TextDirection.Ltr,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * A 24 sp line height over 16 sp text gives 1.5 times spacing for body text.
 */
val Paragraph01 = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Paragraph01LTR = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    textDirection = TextDirection.Ltr,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * At 13 sp with a 16 sp line height this is the smaller body style.
 */
val Paragraph02 = TextStyle(
    color = textDefaultColor,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

val Paragraph02LTR = TextStyle(
    color = textDefaultColor,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    textAlign = TextAlign.Start,
    textDirection = TextDirection.Ltr,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Same as ButtonTextStyle except that letterSpacing is set to 0 sp instead of being left
 * unspecified, which stops a letter spacing inherited from a merged style from carrying over.
 */
val AppButton = TextStyle(
    color = textDefaultColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    letterSpacing = 0.sp,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Letter spacing of 0.12 sp is one percent of the 12 sp font size, and the 14.4 sp line height is
 * 1.2 times it.
 */
val DarkText = TextStyle(
    color = textDefaultColor,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = fontApp,
    letterSpacing = 0.12.sp,
    textAlign = TextAlign.Start,
    lineHeight = 14.4.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
