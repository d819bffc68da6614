/*
 * Keeps the theme state for AppThemeContainer. It starts from the interactor's current dark
 * setting with gold off. Two coroutines in the caller's scope then merge theme updates and
 * gold-account updates into one state flow. Each collector changes only its own field through an
 * atomic update, so neither overwrites the other's latest value.
 */
package com.valvonix.feature.common.presentation.ui.app_theme_container

import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.theme.entity.AppUserTheme
import com.valvonix.domain.theme.interactor.ThemeInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppThemeContainerVM(private val coroutineScope: CoroutineScope) {

    private val themeInteractor = ThemeInteractor()

    private val accountStateInteractor = AccountStateInteractor()

    /**
     * Declared after themeInteractor because property initializers run in order and initUiState
     * reads it.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<AppThemeContainerUiState> = _uiStateFlow.asStateFlow()

    /**
     * Runs after _uiStateFlow is set, since the collectors write to it.
     */
    init {
        subscribeRelatedData()
    }

    private fun initUiState(): AppThemeContainerUiState {
        return AppThemeContainerUiState(
            themeInteractor.isDarkTheme,
            false
        )
    }

    // null means the theme follows the system setting
    private fun AppUserTheme.isDarkTheme(): Boolean? {
        // Any value besides LIGHT and DARK maps to null.
        return when (this) {
            AppUserTheme.LIGHT -> false
            AppUserTheme.DARK -> true
            else -> null
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            themeInteractor.currentLightDartThemeFlow.collectLatest {
                _uiStateFlow.update { data ->
                    data.copy(
                        isDarkTheme = it.isDarkTheme()
                    )
                }
            }
        }
        coroutineScope.launch {
            // Nulls are dropped, so gold stays false, or keeps its last value, until a non-null
            // value arrives.
            accountStateInteractor.isGoldFlow()
                .filterNotNull()
                .collectLatest { isGold ->
                    _uiStateFlow.update { data ->
                        data.copy(
                            isGoldTheme = isGold
                        )
                    }
                }
        }
    }
}
