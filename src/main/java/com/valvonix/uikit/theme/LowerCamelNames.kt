/*
 * Each entry is a computed property with no backing field, so reading it reads the upper-camel
 * declaration of the same name. The alias and its target can therefore never hold different
 * values. No types are written here; each alias takes the type of its target.
 */
package com.valvonix.uikit.theme

/**
 * Lower-camel names under which callers (and TextStyle.kt) import the colours and text styles declared in
 * ColorKt.kt, OldColor.kt and TextStyle.kt in upper camel case.
 */
val appBlack get() = AppBlack
/**
 * Renaming or removing an upper-camel target breaks only its alias here at compile time, and
 * callers keep using the lower-camel name.
 */
val appButton get() = AppButton
val appGray1 get() = AppGray1
val appGray4 get() = AppGray4
val appWhite get() = AppWhite
val basicBackground get() = BasicBackground
val black get() = Black
val blue80 get() = Blue80
val dark10 get() = Dark10
val dark20 get() = Dark20
val dark40 get() = Dark40
val dark50 get() = Dark50
val dark90 get() = Dark90
val gray20 get() = Gray20
val gray40 get() = Gray40
val gray80 get() = Gray80
val greenForMT5 get() = GreenForMT5
val header01 get() = Header01
val header02 get() = Header02
val label02 get() = Label02
val label03 get() = Label03
val mainBackground get() = MainBackground
val mainBlue get() = MainBlue
val mainDark get() = MainDark
val mainWhite get() = MainWhite
val orange10 get() = Orange10
val paragraph01 get() = Paragraph01
val paragraph02 get() = Paragraph02
val premium1 get() = Premium1
val premium2 get() = Premium2
val textFieldCursorColor get() = TextFieldCursorColor
val textFieldErrorColor get() = TextFieldErrorColor
val textFieldFocusedBackgroundColor get() = TextFieldFocusedBackgroundColor
val textFieldFocusedBorderColor get() = TextFieldFocusedBorderColor
val textFieldLabelTextColor get() = TextFieldLabelTextColor
val textFieldPlaceholderTextColor get() = TextFieldPlaceholderTextColor
val textFieldTextColor get() = TextFieldTextColor
val textFieldUnFocusedBackgroundColor get() = TextFieldUnFocusedBackgroundColor
val textFieldUnFocusedBorderColor get() = TextFieldUnFocusedBorderColor
val accentRed get() = AccentRed
val appBackground get() = AppBackground
val appBlack3 get() = AppBlack3
val appGray2 get() = AppGray2
val appGray7 get() = AppGray7
val backgroundPromoBanner2 get() = BackgroundPromoBanner2
val errBackgroundRed get() = ErrBackgroundRed
val grayDark get() = GrayDark
val grayLight get() = GrayLight
val grayLightShimmer get() = GrayLightShimmer
val orangeColorBase get() = OrangeColorBase
val orangeColorDisable get() = OrangeColorDisable
/**
 * The only alias whose target lies outside this package, so it names
 * com.valvonix.resource.ui.theme.Shapes in full instead of relying on an import.
 */
val shapes get() = com.valvonix.resource.ui.theme.Shapes
val whiteSkeletonBackground get() = WhiteSkeletonBackground
