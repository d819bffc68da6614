/*
 * Dark and gold theme flags that AppThemeContainer passes to AppTheme.
 */
package com.valvonix.feature.common.presentation.ui.app_theme_container

data class AppThemeContainerUiState(
    val isDarkTheme: Boolean?,
    val isGoldTheme: Boolean
)
