/*
 * Supplies one fixed theme screen state, which the Surface preview content passes to ThemeScreen.
 */
@file:JvmName("ThemeScreenUiStateKt")

package com.valvonix.feature.tabmore.presentation.ui.theme

import com.valvonix.domain.theme.entity.AppUserTheme

/**
 * Light is selected and every callback is empty, so clicks do nothing.
 */
val testThemeScreenUiState: ThemeScreenUiState =
    ThemeScreenUiState(
        currentTheme = AppUserTheme.LIGHT,
        onBack = { },
        onClickAuto = { },
        onClickLight = { },
        onClickDark = { },
    )
