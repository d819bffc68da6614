/*
 * Defines the colour roles and three concrete sets. lightAppColors fills every role from theme
 * constants, a few literals and four private base colours. darkAppColors copies it and replaces
 * the surface, text, icon, stroke and neutral control roles. goldAppColors copies the dark set and
 * swaps the brand roles to Premium1. Roles that a copy does not name keep the parent's value,
 * including values derived with alpha, so the accents and transparent roles are shared between
 * light and dark.
 */
package com.valvonix.uikit.design_system.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.valvonix.uikit.theme.AccentBranded
import com.valvonix.uikit.theme.AccentNegative
import com.valvonix.uikit.theme.BackgroundInverted
import com.valvonix.uikit.theme.BackgroundPrimary
import com.valvonix.uikit.theme.BackgroundPrimaryElevated
import com.valvonix.uikit.theme.ControlsSecondary
import com.valvonix.uikit.theme.IconsSecondary
import com.valvonix.uikit.theme.Premium1
import com.valvonix.uikit.theme.StrokePrimary
import com.valvonix.uikit.theme.TextInverted
import com.valvonix.uikit.theme.TextPrimary
import com.valvonix.uikit.theme.TextSecondary

/**
 * The colour roles of the design system; AppTheme provides one set (light, dark or gold).
 */
@Immutable
data class AppColors(
    val background: Color,
    val backgroundPrimary: Color,
    val backgroundPrimaryElevated: Color,
    val backgroundSecondary: Color,
    val backgroundSecondaryElevated: Color,
    val backgroundTertiary: Color,
    val backgroundModal: Color,
    val backgroundOverlay: Color,
    val backgroundInverted: Color,
    val textHeadline: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textInverted: Color,
    val iconsPrimary: Color,
    val iconsSecondary: Color,
    val iconsTertiary: Color,
    val iconsInverted: Color,
    val iconAccent: Color,
    val strokePrimary: Color,
    val strokeSecondary: Color,
    val accentBranded: Color,
    val accentNegative: Color,
    val accentPositive: Color,
    val accentWarning: Color,
    val accentLink: Color,
    val brandPrimary: Color,
    val controlsPrimaryActive: Color,
    val controlsSecondaryActive: Color,
    val controlsTertiaryActive: Color,
    val controlsAlternative: Color,
    val controlsInactive: Color,
    val controlsActiveTabBar: Color,
    val controlsInactiveTabBar: Color,
    val transparentBranded: Color,
    val transparentNegative: Color,
    val transparentPositive: Color,
    val transparentWarning: Color,
    val transparentLink: Color,
    val transparentGray10: Color,
    val transparentGray20: Color,
    val transparentGray30: Color,
    val transparentGray50: Color,
    val transparentWhite10: Color,
    val transparentWhite20: Color,
    val transparentWhite30: Color,
    val transparentWhite50: Color,
    val absoluteBlack: Color = Color(0xFF000000),
    val absoluteWhite: Color = Color(0xFFFFFFFF),
    val absoluteBranded: Color = AccentBranded,
)

/**
 * Private bases for the positive, warning, link and grey roles and their transparent variants,
 * declared above lightAppColors, which reads them.
 */
private val Positive = Color(0xFF1DA358)
private val Warning = Color(0xFFF5A623)
private val Link = Color(0xFF3379DB)
/**
 * Gray also fills controlsInactiveTabBar in the light set; the dark set overrides that role.
 */
private val Gray = Color(0xFF777F86)

/**
 * The three absolute* roles keep their defaults here, so absoluteBranded is AccentBranded.
 * iconAccent, brandPrimary, controlsPrimaryActive and controlsActiveTabBar also share
 * AccentBranded, and background equals backgroundPrimary. Transparent roles are a base colour at a
 * fixed alpha, so transparentGray30 is Gray at alpha 0.3.
 */
val lightAppColors = AppColors(
    background = BackgroundPrimary,
    backgroundPrimary = BackgroundPrimary,
    backgroundPrimaryElevated = BackgroundPrimaryElevated,
    backgroundSecondary = Color(0xFFF1F2F3),
    backgroundSecondaryElevated = Color(0xFFF4F5F6),
    backgroundTertiary = Color(0xFFE8E9EB),
    backgroundModal = BackgroundPrimaryElevated,
    backgroundOverlay = Color(0x661D2A36),
    backgroundInverted = BackgroundInverted,
    textHeadline = Color(0xFF1D2A36),
    textPrimary = TextPrimary,
    textSecondary = TextSecondary,
    textTertiary = Color(0xFFA5ABB0),
    textInverted = TextInverted,
    iconsPrimary = TextPrimary,
    iconsSecondary = IconsSecondary,
    iconsTertiary = Color(0xFFA5ABB0),
    iconsInverted = TextInverted,
    iconAccent = AccentBranded,
    strokePrimary = StrokePrimary,
    strokeSecondary = Color(0xFFD2D5D8),
    accentBranded = AccentBranded,
    accentNegative = AccentNegative,
    accentPositive = Positive,
    accentWarning = Warning,
    accentLink = Link,
    brandPrimary = AccentBranded,
    controlsPrimaryActive = AccentBranded,
    controlsSecondaryActive = ControlsSecondary,
    controlsTertiaryActive = Color(0xFFE8E9EB),
    controlsAlternative = Color(0xFFF9F9FA),
    controlsInactive = Color(0xFFD2D5D8),
    controlsActiveTabBar = AccentBranded,
    controlsInactiveTabBar = Gray,
    transparentBranded = AccentBranded.copy(alpha = 0.1f),
    transparentNegative = AccentNegative.copy(alpha = 0.1f),
    transparentPositive = Positive.copy(alpha = 0.1f),
    transparentWarning = Warning.copy(alpha = 0.1f),
    transparentLink = Link.copy(alpha = 0.1f),
    transparentGray10 = Gray.copy(alpha = 0.1f),
    transparentGray20 = Gray.copy(alpha = 0.2f),
    transparentGray30 = Gray.copy(alpha = 0.3f),
    transparentGray50 = Gray.copy(alpha = 0.5f),
    transparentWhite10 = Color.White.copy(alpha = 0.1f),
    transparentWhite20 = Color.White.copy(alpha = 0.2f),
    transparentWhite30 = Color.White.copy(alpha = 0.3f),
    transparentWhite50 = Color.White.copy(alpha = 0.5f),
)

/**
 * Declared after lightAppColors, which it copies, and only the named roles change. accentBranded,
 * accentNegative, accentPositive, accentWarning, accentLink, iconAccent, brandPrimary,
 * controlsPrimaryActive, controlsActiveTabBar, every transparent* role and every absolute* role
 * come unchanged from the light set. Because copy does not recompute derived values, a set built
 * from this one that changes a base must also restate the roles derived from it. The gold set does
 * this for transparentBranded and absoluteBranded.
 */
val darkAppColors = lightAppColors.copy(
    background = Color(0xFF11181F),
    backgroundPrimary = Color(0xFF11181F),
    backgroundPrimaryElevated = Color(0xFF1D2A36),
    backgroundSecondary = Color(0xFF18222C),
    backgroundSecondaryElevated = Color(0xFF243240),
    backgroundTertiary = Color(0xFF2C3A48),
    backgroundModal = Color(0xFF243240),
    backgroundOverlay = Color(0x99000000),
    backgroundInverted = Color(0xFFF9F9FA),
    textHeadline = Color(0xFFFFFFFF),
    textPrimary = Color(0xFFE8E9EB),
    textSecondary = Color(0xFFA5ABB0),
    textTertiary = Color(0xFF777F86),
    textInverted = Color(0xFF1D2A36),
    iconsPrimary = Color(0xFFE8E9EB),
    iconsSecondary = Color(0xFFA5ABB0),
    iconsTertiary = Color(0xFF777F86),
    iconsInverted = Color(0xFF1D2A36),
    strokePrimary = Color(0xFF2C3A48),
    strokeSecondary = Color(0xFF3A4856),
    controlsSecondaryActive = Color(0xFFE8E9EB),
    controlsTertiaryActive = Color(0xFF2C3A48),
    controlsAlternative = Color(0xFF1D2A36),
    controlsInactive = Color(0xFF3A4856),
    controlsInactiveTabBar = Color(0xFFA5ABB0),
)

/** The gold set: the dark set with the premium gold as its brand colour. */
val goldAppColors = darkAppColors.copy(
    accentBranded = Premium1,
    brandPrimary = Premium1,
    iconAccent = Premium1,
    controlsPrimaryActive = Premium1,
    controlsActiveTabBar = Premium1,
    transparentBranded = Premium1.copy(alpha = 0.1f),
    absoluteBranded = Premium1,
)
