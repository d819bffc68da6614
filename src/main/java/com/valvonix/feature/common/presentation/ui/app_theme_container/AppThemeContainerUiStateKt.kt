/*
 * Fixed state with both flags false: a light, non-gold theme.
 */
package com.valvonix.feature.common.presentation.ui.app_theme_container

val testAppThemeContainerUiState = AppThemeContainerUiState(
    isDarkTheme = false,
    isGoldTheme = false
)
