/*
 * Declares top-level Compose colours as packed ARGB longs. Each one is marked deprecated, so any
 * use is flagged and points callers to the design system instead.
 */
package com.valvonix.resource.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * In every value the leading FF byte is the alpha channel, so each colour here is fully opaque;
 * the remaining six hex digits give red, green and blue.
 */
@Deprecated("Old component. Use component from design system")
val Gray10 = Color(0xFFF6F7F8)
@Deprecated("Old component. Use component from design system")
val Gray20 = Color(0xFFE7EBEF)
@Deprecated("Old component. Use component from design system")
val Gray30 = Color(0xFFE3E8ED)
@Deprecated("Old component. Use component from design system")
val Gray40 = Color(0xFFD4DBE2)
@Deprecated("Old component. Use component from design system")
val Gray50 = Color(0xFFC2CCD6)
@Deprecated("Old component. Use component from design system")
val Gray70 = Color(0xFFA0B0C0)
@Deprecated("Old component. Use component from design system")
val Gray80 = Color(0xFF8599AD)
@Deprecated("Old component. Use component from design system")
val Gray90 = Color(0xFF698096)
@Deprecated("Old component. Use component from design system")
val Gray100 = Color(0xFF454D54)

@Deprecated("Old component. Use component from design system")
val AppBlack = Color(0xFF212121)
/**
 * AppBlack1 sets every colour channel to zero, giving pure black, unlike the other AppBlack
 * shades.
 */
@Deprecated("Old component. Use component from design system")
val AppBlack1 = Color(0xFF000000)
@Deprecated("Old component. Use component from design system")
val AppBlack2 = Color(0xFF1E1E1E)
@Deprecated("Old component. Use component from design system")
val AppBlack3 = Color(0xFF171717)

/**
 * AppWhite has every channel at its maximum.
 */
@Deprecated("Old component. Use component from design system")
val AppWhite = Color(0xFFFFFFFF)

@Deprecated("Old component. Use component from design system")
val AppGray1 = Color(0xFF242934)
@Deprecated("Old component. Use component from design system")
val AppGray5 = Color(0xFFEFF0F0)
@Deprecated("Old component. Use component from design system")
val AppGray7 = Color(0xFFE0E0E0)
/**
 * Gray70 and AppGray70 hold the same value, so switching between them changes nothing on screen.
 */
@Deprecated("Old component. Use component from design system")
val AppGray70 = Color(0xFFA0B0C0)
@Deprecated("Old component. Use component from design system")
val AppGray8 = Color(0xFFAFB1B0)

@Deprecated("Old component. Use component from design system")
val AppRed = Color(0xFFFF4B4B)

@Deprecated("Old component. Use component from design system")
val BackgroundBonusBanner = Color(0xFF202020)

@Deprecated("Old component. Use component from design system")
val BackgroundPromoBanner2 = Color(0xFF202126)

@Deprecated("Old component. Use component from design system")
val ColorBackgroundGray = Color(0xFFF3F5F6)

@Deprecated("Old component. Use component from design system")
val MainDark = Color(0xFF1F252D)
/**
 * MainWhite repeats AppWhite's value exactly.
 */
@Deprecated("Old component. Use component from design system")
val MainWhite = Color(0xFFFFFFFF)

@Deprecated("Old component. Use component from design system")
val BlackGray3 = Color(0xFF0C0C0C)
