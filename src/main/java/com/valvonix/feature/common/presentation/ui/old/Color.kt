/*
 * Defines the older color palette as top-level Compose Color constants, each marked deprecated in
 * favour of the design system. The annotations use the default warning level, so existing callers
 * still compile but get a warning at each use. Values are written as 0xAARRGGBB longs, and a
 * leading FF alpha draws the color fully opaque.
 */
package com.valvonix.feature.common.presentation.ui.old

import androidx.compose.ui.graphics.Color

// Old Colors



@Deprecated("Old component. Use component from design system")
val mainBlack = Color(0xFF181A1B)

@Deprecated("Old component. Use component from design system")
val mainDark = Color(0xFF1F252D)

@Deprecated("Old component. Use component from design system")
val mainWhite = Color(0xFFFFFFFF)

@Deprecated("Old component. Use component from design system")
val mainBlue = Color(0xFF4184F6)

@Deprecated("Old component. Use component from design system")
val mainGreen = Color(0xFF68AD5C)

/**
 * This uses the named-argument form of the same Color(Long) constructor that the other constants
 * use.
 */
@Deprecated("Old component. Use component from design system")
val dark40 = Color(color = 0xFFA5A8AB)

@Deprecated("Old component. Use component from design system")
val success40 = Color(0xFFE9FCF1)

@Deprecated("Old component. Use component from design system")
val success100 = Color(0xFF1F4730)

@Deprecated("Old component. Use component from design system")
val error30 = Color(0xFFFFF7F8)

@Deprecated("Old component. Use component from design system")
val error40 = Color(0xFFEF9E7EA)

@Deprecated("Old component. Use component from design system")
val error50 = Color(0xFFF5D6DB)

@Deprecated("Old component. Use component from design system")
val error60 = Color(0xFFE37D8E)

@Deprecated("Old component. Use component from design system")
val error70 = Color(0xFFD74860)

@Deprecated("Old component. Use component from design system")
val error80 = Color(0xFFC02E46)

@Deprecated("Old component. Use component from design system")
val error100 = Color(0xFF7A1F2E)

@Deprecated("Old component. Use component from design system")
val link40 = Color(0xFFE7F0FE)

@Deprecated("Old component. Use component from design system")
val link80 = Color(0xFF3379DB)

@Deprecated("Old component. Use component from design system")
val link100 = Color(0xFF264D73)

@Deprecated("Old component. Use component from design system")
val primary40 = Color(0xFFFAE8DB)

@Deprecated("Old component. Use component from design system")
val primary60 = Color(0xFFEB7E47)

@Deprecated("Old component. Use component from design system")
val primary70 = Color(0xFFF06E2D)

@Deprecated("Old component. Use component from design system")
val primary100 = Color(0xFFEE5F0F)

@Deprecated("Old component. Use component from design system")
val secondary60 = Color(0xFFAAAFB2)

/**
 * The alpha is 00, so this draws nothing whatever the white RGB part holds. It cannot stand in for
 * mainWhite, which has the same RGB but full alpha.
 */
@Deprecated("Old component. Use component from design system")
val transparent = Color(0x00FFFFFF)

/**
 * Nothing in this file reads from the theme, so these values never follow theme changes. Moving a
 * caller to the design system means changing that call site.
 */
@Deprecated("Old component. Use component from design system")
val basicBackground = Color(0xFFF7F7F7)
