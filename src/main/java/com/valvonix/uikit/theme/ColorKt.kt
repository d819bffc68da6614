/*
 * Declares the theme's palette as top-level Compose Color constants, each built from a 0xAARRGGBB
 * literal: the first two hex digits give opacity, and the rest give red, green and blue. Several
 * names hold identical literals or alias another constant, and these stay separate values, so
 * editing one does not change its twins.
 */
package com.valvonix.uikit.theme

import androidx.compose.ui.graphics.Color

/**
 * MainBlack and Black2 share one literal, as do MainDark and MainEnable; edit both members of each
 * pair if they must stay equal.
 */
val MainBlack = Color(0xFF181A1B)
val MainDark = Color(0xFF1F252D)
val MainWhite = Color(0xFFFFFFFF)
val MainBlue = Color(0xFF4184F6)
val MainBackground = Color(0xFFF3F5F6)
val MainEnable = Color(0xFF1F252D)

val Orange10 = Color(0xFFFFF1E6)
val MainRed = Color(0xFFFA564D)
val Red10 = Color(0xFFFFEEED)
val Red70 = Color(0xFFFC8982)
val Red90 = Color(0xFFFB675F)
val Red100 = Color(0xFFDE4C45)
val Red100_2 = Color(0xFF781814)
val MainOrange = Color(0xFFFB7101)
val MainGreen = Color(0xFF68AD5C)

/**
 * In the Dark scale a higher suffix gives a darker grey, from F4 per channel at Dark05 down to 35
 * at Dark90.
 */
val Dark05 = Color(0xFFF4F4F4)
val Dark10 = Color(0xFFE9E9EA)
val Dark20 = Color(0xFFD2D3D5)
val Dark30 = Color(0xFFBCBEC0)
val Dark40 = Color(0xFFA5A8AB)
val Dark50 = Color(0xFF8F9296)
val Dark60 = Color(0xFF797C81)
val Dark70 = Color(0xFF62666C)
val Dark80 = Color(0xFF4C5157)
val Dark90 = Color(0xFF353B42)

val Blue80 = Color(0xFF679DF8)

val GreenForMT5 = Color(0xFF77B56C)

val Success40 = Color(0xFFE9FCF1)
val Success100 = Color(0xFF1F4730)

val Error30 = Color(0xFFFFF7F8)
val Error40 = Color(0xFFEF9E7EA)
val Error50 = Color(0xFFF5D6DB)
val Error60 = Color(0xFFE37D8E)
val Error70 = Color(0xFFD74860)
val Error80 = Color(0xFFC02E46)
val Error100 = Color(0xFF7A1F2E)

val Link30 = Color(0xFFF0F6FF)
val Link40 = Color(0xFFE7F0FE)
val Link50 = Color(0xFFDDEAFD)
val Link80 = Color(0xFF3379DB)
val Link100 = Color(0xFF264D73)

/**
 * Refers to MainWhite, so it follows any change to that constant.
 */
val AppBackgroundColor = MainWhite
val SellBtnColorRed = Color(0xFFFA5A4A)


val Primary20 = Color(0xFFFCDFCF)
val Primary30 = Color(0xFFFCF1E9)
val Primary40 = Color(0xFFFAE8DB)
val Primary60 = Color(0xFFEB7E47)
val Primary70 = Color(0xFFF06E2D)
val Primary100 = Color(0xFFEE5F0F)

val Premium1 = Color(0xFFE1A329)
val Premium2 = Color(0xFFBB8B10)

val Secondary20 = Color(0xFFE3E4E5)
val Secondary60 = Color(0xFFAAAFB2)
val Secondary80 = Color(0xFF8E9598)
val Secondary100 = Color(0xFF727A7E)

val Transparent = Color(0x00FFFFFF)

val BasicBackground = Color(0xFFF7F7F7)
val BasicWhiteBg = Color(0XFFFFFFFF)

val Color868686 = Color(0xFF868686)
val Black = Color(0xFF030D17)
val Black2 = Color(0xFF181A1B)
val BasicBlackTextIcon = Color(0xFF030D17)

/**
 * Alpha 0x33 is 51 of 255, which gives white at about 20% opacity.
 */
val TransparentWhite20 = Color(0x33ffffff)

val TextInverted = Color(0xFFFFFFFF)
val BackgroundInverted = Color(0xFF1D2A36)

val AccentNegative = Color(0xFFD40D2E)
val ControlsSecondary = Color(0xFF4A545E)
val BackgroundPrimary = Color(0xFFF9F9FA)
val BackgroundPrimaryElevated = Color(0xFFFFFFFF)
val StrokePrimary = Color(0xFFE8E9EB)
val IconsSecondary = Color(0xFF777F86)
val TextPrimary = Color(0xFF343F4A)
val TextSecondary = Color(0xFF777F86)
val AccentBranded = Color(0xFFFA6A1C)
