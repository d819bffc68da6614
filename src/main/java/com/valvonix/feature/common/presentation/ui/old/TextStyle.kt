/*
 * Deprecated Compose text styles for older screens, all built the same way: one shared default
 * color, the app font family, normal style, start alignment, and font padding turned off so that
 * line height alone sets vertical spacing. The styles differ only in size, weight and line height.
 */
package com.valvonix.feature.common.presentation.ui.old

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.valvonix.uikit.theme.fontApp

/**
 * Private and shared by every style below, so changing it recolors all of them at once.
 */
private val textDefaultColor = mainDark

/**
 * Largest style: bold 28 sp text on 32 sp lines.
 */
@Deprecated("Old component. Use component from design system")
val header01 = TextStyle(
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
 * Bold 22 sp on 24 sp lines, with less spacing per point of size than header01.
 */
@Deprecated("Old component. Use component from design system")
val header02 = TextStyle(
	color = textDefaultColor,
	fontSize = 22.sp,
	fontWeight = FontWeight.Bold,
	fontStyle = FontStyle.Normal,
	fontFamily = fontApp,
	textAlign = TextAlign.Start,
	lineHeight = 24.sp,
	platformStyle = PlatformTextStyle(includeFontPadding = false)
)

@Deprecated("Old component. Use component from design system")
val header03 = TextStyle(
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
 * Same values as header03, but a separate instance, so a change meant for both must be made in
 * both.
 */
@Deprecated("Old component. Use component from design system")
val label03 = TextStyle(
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
 * FontWeight(400) is the same weight as FontWeight.Normal, so this is regular 12 sp text on 16 sp
 * lines.
 */
@Deprecated("Old component. Use component from design system")
val label04 = TextStyle(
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
 * Medium weight (500) at 16 sp with 21 sp lines.
 */
@Deprecated("Old component. Use component from design system")
val text2Medium = TextStyle(
	color = textDefaultColor,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = fontApp,
	textAlign = TextAlign.Start,
	lineHeight = 21.sp,
	platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Same size and line height as label04 (12 on 16 sp), but medium weight instead of regular.
 */
@Deprecated("Old component. Use component from design system")
val cap4Medium = TextStyle(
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
 * Line height is 1.5 times the font size (16 to 24 sp), looser than text2Medium's 16 to 21 sp.
 */
@Deprecated("Old component. Use component from design system")
val paragraph01 = TextStyle(
	color = textDefaultColor,
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = fontApp,
	textAlign = TextAlign.Start,
	lineHeight = 24.sp,
	platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Smallest body style: 13 sp on 16 sp lines, a ratio of about 1.23, tighter than paragraph01's
 * 1.5.
 */
@Deprecated("Old component. Use component from design system")
val paragraph02 = TextStyle(
	color = textDefaultColor,
	fontSize = 13.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = fontApp,
	textAlign = TextAlign.Start,
	lineHeight = 16.sp,
	platformStyle = PlatformTextStyle(includeFontPadding = false)
)
