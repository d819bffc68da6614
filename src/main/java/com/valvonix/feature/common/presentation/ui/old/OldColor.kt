package com.valvonix.feature.common.presentation.ui.old

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB hex; the leading FF makes every color here fully opaque.
 */
@Deprecated("Old component. Use component from design system")
val GrayLight = Color(0xFFF3F5F6)

@Deprecated("Old component. Use component from design system")
val AppGray1 = Color(0xFF242934)

@Deprecated("Old component. Use component from design system")
val Gray80 = Color(0xFF8599AD)

@Deprecated("Old component. Use component from design system")
val Gray40 = Color(0xFFD4DBE2)

@Deprecated("Old component. Use component from design system")
val AppGray4 = Color(0xFF7C878F)

@Deprecated("Old component. Use component from design system")
val AppGray5 = Color(0xFFEFF0F0)

@Deprecated("Old component. Use component from design system")
val AppGray7 = Color(0xFFE0E0E0)

@Deprecated("Old component. Use component from design system")
val AppGray8 = Color(0xFFAFB1B0)

@Deprecated("Old component. Use component from design system")
val Warning30 = Color(0xFFFFFAEB)

@Deprecated("Old component. Use component from design system")
val Warning50 = Color(0xFFFBE8B2)

@Deprecated("Old component. Use component from design system")
val Warning80 = Color(0xFFDAA710)

@Deprecated("Old component. Use component from design system")
val Warning100 = Color(0xFF894B0E)

@Deprecated("Old component. Use component from design system")
val AppWhite = Color(0xFFFFFFFF)

@Deprecated("Old component. Use component from design system")
val AppBlack = Color(0xFF212121)

@Deprecated("Old component. Use component from design system")
val AppBlack2 = Color(0xFF1E1E1E)

@Deprecated("Old component. Use component from design system")
val AppBlack3 = Color(0xFF171717)

@Deprecated("Old component. Use component from design system")
val AppRed = Color(0xFFFF4B4B)

@Deprecated("Old component. Use component from design system")
val AccentRed = Color(0xFFFA564D)

@Deprecated("Old component. Use component from design system")
val ErrBackgroundRed = Color(0xFFFFF7F6)

/**
 * The text field aliases below read vals defined above them while the file initializes, so keep
 * each alias below the color it names. Changing a base color also changes every alias that points
 * to it.
 */
@Deprecated("Old component. Use component from design system")
val TextFieldLabelTextColor = AppBlack2
@Deprecated("Old component. Use component from design system")
val TextFieldUnFocusedBackgroundColor = AppGray5
@Deprecated("Old component. Use component from design system")
val TextFieldFocusedBackgroundColor = AppWhite
@Deprecated("Old component. Use component from design system")
val TextFieldPlaceholderTextColor = AppGray8
@Deprecated("Old component. Use component from design system")
val TextFieldCursorColor = AppBlack3
/**
 * The unfocused border equals the unfocused background, so no border line shows until focus
 * switches it to AppGray7.
 */
@Deprecated("Old component. Use component from design system")
val TextFieldUnFocusedBorderColor = TextFieldUnFocusedBackgroundColor
@Deprecated("Old component. Use component from design system")
val TextFieldFocusedBorderColor = AppGray7
/**
 * Text and cursor share AppBlack3; recoloring one recolors both.
 */
@Deprecated("Old component. Use component from design system")
val TextFieldTextColor = TextFieldCursorColor
@Deprecated("Old component. Use component from design system")
val TextFieldErrorColor = AppRed
