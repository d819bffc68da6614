/*
 * Defines the app's legacy palette as top-level Compose Color constants written as ARGB hex, plus
 * role names for the More tab and text fields. The role names alias earlier constants instead of
 * holding their own values. The aliases chain, for example TextFieldFocusedBackgroundColor to
 * BackgroundServiceCard to AppBackground to AppWhite, so editing a base value recolors every role
 * built on it.
 */
package com.valvonix.uikit.theme

import androidx.compose.ui.graphics.Color

val BlackGray = Color(0xFF111827)
val BlackGray1 = Color(0xFF242424)
val BlackGray2 = Color(0xFF3D3D3D)
val BlackGray3 = Color(0xFF0C0C0C)
val BlackGray4 = Color(0xFF4E4E4E)

val GrayWhite = Color(0xFFBEBEBE)
val GrayWhiteBackground = Color(0xFFF9F9F9)
val GrayBackground = Color(0xFFE5E5E5)
/**
 * Holds the same value as GrayLight. The two are separate vals, so changing one does not change
 * the other.
 */
val ColorBackgroundGray = Color(0xFFF3F5F6)

val OrangeColorBase = Color(0xFFF39200)

val OrangeColorDisable = Color(0xFFFAB57D)

val Orange20 = Color(0xFFFEE3CC)

val GrayLight = Color(0xFFF3F5F6)

val GrayLightShimmer = Color(0xFFFAFFFF)

val GrayDark = Color(0xFFC7C7C7)
val WhiteSkeletonBackground = Color(0xFFEAEAEA)

val AppGray1 = Color(0xFF242934)

val Gray100 = Color(0xFF454D54)

val Gray10 = Color(0xFFF6F7F8)

val Gray20 = Color(0xFFE7EBEF)

val Gray30 = Color(0xFFE3E8ED)

/**
 * The leading byte 0x1D is alpha. Unlike the 0xFF opaque entries, this gray is mostly transparent
 * and blends with whatever is drawn beneath it.
 */
val TransparentGray30 = Color(0x1D29364D)

val Gray50 = Color(0xFFC2CCD6)

val Gray80 = Color(0xFF8599AD)

val Gray70 = Color(0xFFA0B0C0)

val Gray90 = Color(0xFF698096)

val Gray40 = Color(0xFFD4DBE2)

val AppGray2 = Color(0xFFE5E5E5)

val AppGray3 = Color(0xFFA4AEB5)

val AppGray4 = Color(0xFF7C878F)

val AppGray5 = Color(0xFFEFF0F0)

/**
 * The alpha byte 0xE5 makes this white slightly translucent rather than opaque.
 */
val AppGray6 = Color(0xE5FFFFFF)

val AppGray7 = Color(0xFFE0E0E0)

/**
 * Same value as Gray70, but it is an independent constant.
 */
val AppGray70 = Color(0xFFA0B0C0)

val AppGray8 = Color(0xFFAFB1B0)

val AppGray39 = Color(0xFF1F252D)

val Warning30 = Color(0xFFFFFAEB)

val Warning50 = Color(0xFFFBE8B2)

val Warning80 = Color(0xFFDAA710)

val Warning100 = Color(0xFF894B0E)


val AppWhite = Color(0xFFFFFFFF)
val AppBlack = Color(0xFF212121)
val AppBlack1 = Color(0xFF000000)
val AppBlack2 = Color(0xFF1E1E1E)
val AppBlack3 = Color(0xFF171717)

/**
 * This is an alias. Top-level vals in a file initialize in declaration order, so each alias must
 * stay below the value it reads.
 */
val AppBackground = AppWhite

/**
 * Same value as OrangeColorBase, declared separately.
 */
val AppOrange = Color(0xFFF39200)
val AppOrange2 = Color(0xFFFB7101)
val AppOrange3 = Color(0xFFF2CB9A)
val AppOrange4 = Color(0xFFF79A00)
val AppOrange5 = Color(0xFFF7D8AF)
val AppOrange6 = Color(0xFFF7B541)
val AppOrange10 = Color(0xFFFFF1E6)
val AppOrange60 = Color(0xFFFDAA67)
val AppOrange80 = Color(0xFFFC8D34)


val AppRed = Color(0xFFFF4B4B)
val AccentRed = Color(0xFFFA564D)
val ErrBackgroundRed = Color(0xFFFFF7F6)

// More Tab
val BackgroundTabMore = GrayWhiteBackground
val BackgroundServiceCard = AppBackground

// TextField
val TextFieldLabelTextColor = AppBlack2
val TextFieldFocusedBackgroundColor = BackgroundServiceCard
val TextFieldUnFocusedBackgroundColor = AppGray5
val TextFieldCursorColor = AppBlack3
/**
 * The unfocused border equals the unfocused fill, so in that state the border blends into the
 * field background.
 */
val TextFieldUnFocusedBorderColor = TextFieldUnFocusedBackgroundColor
val TextFieldFocusedBorderColor = AppGray7
/**
 * The text shares the cursor color, and both resolve to AppBlack3.
 */
val TextFieldTextColor = TextFieldCursorColor
val TextFieldErrorColor = AppRed
val TextFieldPlaceholderTextColor = AppGray8

val Gold100 = Color(0xFF94601D)
val Gold101 = Color(0xFFBB8B10)
val Gold102 = Color(0xFF9D7025)
val Gold103 = Color(0xFFAD7C30)
val Gold104 = Color(0xFF8D5919)
val BackgroundPromoBanner1 = Color(0xFF39393A)
val BackgroundPromoBanner2 = Color(0xFF202126)
val BackgroundPromoBanner3 = Color(0xFF202020)
val BackgroundBonusBanner = Color(0xFF202020)
val PrizeCardBackground = Color(0xFFF3F5F6)
val HorizontalScrollBackground = Color(0xFFE9EBED)
val HorizontalScrollIndicatorBackground = Color(0xFFABB3BB)
val SecretTextBackgroundColor = Color(0xFFEFF0F0)

val PrimaryGold = Color(0xFFE1A329)
val Primary70_2 = Color(0xFFEE5F0F)
