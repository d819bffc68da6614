/*
 * Wraps content in AppTheme using dark and gold flags from a view model, recomposing whenever its
 * state flow emits.
 */
package com.valvonix.feature.common.presentation.ui.app_theme_container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.valvonix.uikit.design_system.theme.AppTheme

@Composable
fun AppThemeContainer(
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; its collectors run in the remembered
    // scope, which is cancelled when this leaves composition.
    val vm = remember { AppThemeContainerVM(coroutineScope) }
    val uiState = vm.uiStateFlow.collectAsState()
    // No explicit user choice: follow the system setting
    val isDarkTheme = uiState.value.isDarkTheme ?: isSystemInDarkTheme()
    AppTheme(isDarkTheme, uiState.value.isGoldTheme, content = content)
}
