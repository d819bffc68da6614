/*
 * Holds deprecated Compose colors as top-level constants: a palette of raw ARGB values, then
 * text-field role colors that are assigned from palette entries instead of holding values of their
 * own. Because each role reads a palette constant, editing a palette value moves every role built
 * on it, while editing a role changes only that role.
 */
package com.valvonix.feature.common.presentation.ui.old

import androidx.compose.ui.graphics.Color

@Deprecated("Old component. Use component from design system")
val grayLight = Color(0xFFF3F5F6)

@Deprecated("Old component. Use component from design system")
val appGray1 = Color(0xFF242934)

@Deprecated("Old component. Use component from design system")
val gray80 = Color(0xFF8599AD)

@Deprecated("Old component. Use component from design system")
val gray40 = Color(0xFFD4DBE2)

@Deprecated("Old component. Use component from design system")
val appGray4 = Color(0xFF7C878F)

@Deprecated("Old component. Use component from design system")
val appGray5 = Color(0xFFEFF0F0)

@Deprecated("Old component. Use component from design system")
val appGray7 = Color(0xFFE0E0E0)

@Deprecated("Old component. Use component from design system")
val appGray8 = Color(0xFFAFB1B0)

@Deprecated("Old component. Use component from design system")
val warning30 = Color(0xFFFFFAEB)

@Deprecated("Old component. Use component from design system")
val warning50 = Color(0xFFFBE8B2)

@Deprecated("Old component. Use component from design system")
val warning80 = Color(0xFFDAA710)

@Deprecated("Old component. Use component from design system")
val warning100 = Color(0xFF894B0E)

@Deprecated("Old component. Use component from design system")
val appWhite = Color(0xFFFFFFFF)

@Deprecated("Old component. Use component from design system")
val appBlack = Color(0xFF212121)

@Deprecated("Old component. Use component from design system")
val appBlack2 = Color(0xFF1E1E1E)

@Deprecated("Old component. Use component from design system")
val appBlack3 = Color(0xFF171717)

@Deprecated("Old component. Use component from design system")
val appRed = Color(0xFFFF4B4B)

@Deprecated("Old component. Use component from design system")
val accentRed = Color(0xFFFA564D)

@Deprecated("Old component. Use component from design system")
val errBackgroundRed = Color(0xFFFFF7F6)

/**
 * Top-level vals initialize in declaration order, so keep each role below the palette constant it
 * reads.
 */
@Deprecated("Old component. Use component from design system")
val textFieldLabelTextColor = appBlack2
/**
 * Shared with appGray5, and the unfocused border reads this value in turn, so changing it shifts
 * both background and border.
 */
@Deprecated("Old component. Use component from design system")
val textFieldUnFocusedBackgroundColor = appGray5
/**
 * On focus the background becomes appWhite while the border becomes appGray7.
 */
@Deprecated("Old component. Use component from design system")
val textFieldFocusedBackgroundColor = appWhite
@Deprecated("Old component. Use component from design system")
val textFieldPlaceholderTextColor = appGray8
@Deprecated("Old component. Use component from design system")
val textFieldCursorColor = appBlack3
/**
 * The unfocused border equals the unfocused background, so no border line shows until focus
 * switches it to appGray7.
 */
@Deprecated("Old component. Use component from design system")
val textFieldUnFocusedBorderColor = textFieldUnFocusedBackgroundColor
@Deprecated("Old component. Use component from design system")
val textFieldFocusedBorderColor = appGray7
/**
 * Text and cursor share appBlack3; recoloring one recolors both.
 */
@Deprecated("Old component. Use component from design system")
val textFieldTextColor = textFieldCursorColor
/**
 * The error tint is appRed itself, not accentRed, so editing appRed recolors errors too.
 */
@Deprecated("Old component. Use component from design system")
val textFieldErrorColor = appRed
