/*
 * Defines the design system's text styles as one immutable value, which AppTheme provides and
 * AppThemeParam.typography reads. Every style is built by style(), which fixes the font family and
 * turns font padding off, so styles differ only in size, line height and weight. Paired styles
 * share size and line height and differ only in weight, Medium against Bold. body and headline
 * hold the same 17/22 sp values under two names.
 */
package com.valvonix.uikit.design_system.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.valvonix.uikit.theme.fontApp

/**
 * The text styles of the design system. Each size has a regular (Medium) and a SemiBold (Bold) face,
 * as the font screen of the gallery shows them; colours come from AppColors at the call site.
 */
@Immutable
data class AppTypography(
    val fontFamily: FontFamily = fontApp,
    val largeTitle: TextStyle = style(34.sp, 41.sp),
    val largeTitleSemiBold: TextStyle = style(34.sp, 41.sp, FontWeight.Bold),
    val title1: TextStyle = style(28.sp, 34.sp),
    val title1SemiBold: TextStyle = style(28.sp, 34.sp, FontWeight.Bold),
    val title2: TextStyle = style(22.sp, 28.sp),
    val title2SemiBold: TextStyle = style(22.sp, 28.sp, FontWeight.Bold),
    val title3: TextStyle = style(20.sp, 25.sp),
    val title3SemiBold: TextStyle = style(20.sp, 25.sp, FontWeight.Bold),
    val headline: TextStyle = style(17.sp, 22.sp),
    val headlineSemiBold: TextStyle = style(17.sp, 22.sp, FontWeight.Bold),
    val body: TextStyle = style(17.sp, 22.sp),
    val bodySemiBold: TextStyle = style(17.sp, 22.sp, FontWeight.Bold),
    val body2: TextStyle = style(16.sp, 24.sp),
    val callout: TextStyle = style(16.sp, 21.sp),
    val calloutSemiBold: TextStyle = style(16.sp, 21.sp, FontWeight.Bold),
    val subhead: TextStyle = style(15.sp, 20.sp),
    val subheadSemiBold: TextStyle = style(15.sp, 20.sp, FontWeight.Bold),
    val footnote: TextStyle = style(13.sp, 18.sp),
    val footnoteSemiBold: TextStyle = style(13.sp, 18.sp, FontWeight.Bold),
    val caption1: TextStyle = style(12.sp, 16.sp),
    val caption1SemiBold: TextStyle = style(12.sp, 16.sp, FontWeight.Bold),
    val caption2: TextStyle = style(11.sp, 13.sp),
    val caption2SemiBold: TextStyle = style(11.sp, 13.sp, FontWeight.Bold),
)

/**
 * Builds one style on fontApp with the given size and line height, Medium unless a weight is
 * passed. Font padding is off, so the line height alone sets a line's vertical space. The styles
 * read fontApp here, not the class's fontFamily field, so passing another fontFamily to
 * AppTypography leaves them unchanged.
 */
private fun style(size: TextUnit, lineHeight: TextUnit, weight: FontWeight = FontWeight.Medium) = TextStyle(
    fontFamily = fontApp,
    fontSize = size,
    lineHeight = lineHeight,
    fontWeight = weight,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
