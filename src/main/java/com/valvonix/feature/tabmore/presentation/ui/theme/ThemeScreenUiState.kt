/*
 * Holds the selected theme along with the back and theme-choice callbacks that the theme screen
 * receives.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme

import com.valvonix.domain.theme.entity.AppUserTheme

data class ThemeScreenUiState(
    val currentTheme: AppUserTheme,
    val onBack: () -> Unit,
    val onClickAuto: () -> Unit,
    val onClickLight: () -> Unit,
    val onClickDark: () -> Unit,
)
