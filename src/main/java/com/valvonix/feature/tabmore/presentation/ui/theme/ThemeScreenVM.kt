/*
 * Holds the theme screen's state and routes its user actions to the interactors. The theme
 * selection is written only by the collector of the interactor's theme flow, and the click
 * callbacks only ask the interactor to store a new theme. So the shown selection changes only when
 * that flow emits. Back navigation is sent through the coordinator interactor.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.theme.entity.AppUserTheme
import com.valvonix.domain.theme.interactor.ThemeInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ThemeScreenVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val themeInteractor = ThemeInteractor()

    private val _uiStateFlow: MutableStateFlow<ThemeScreenUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ThemeScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * This block must stay below _uiStateFlow, because Kotlin runs initializers in order and the
     * collector writes to that field.
     */
    init {
        subscribeRelatedData()
    }

    private fun initUiState(): ThemeScreenUiState {
        // LIGHT is shown until the theme flow delivers its first value.
        return ThemeScreenUiState(
            currentTheme = AppUserTheme.LIGHT,
            onBack = ::onBack,
            onClickAuto = ::onClickAuto,
            onClickLight = ::onClickLight,
            onClickDark = ::onClickDark,
        )
    }

    private fun onBack() {
        // Each action runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch { coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack) }
    }

    private fun onClickAuto() {
        viewModelScope.launch { themeInteractor.setCurrentLightDarkTheme(AppUserTheme.AUTO) }
    }

    private fun onClickDark() {
        viewModelScope.launch { themeInteractor.setCurrentLightDarkTheme(AppUserTheme.DARK) }
    }

    private fun onClickLight() {
        viewModelScope.launch { themeInteractor.setCurrentLightDarkTheme(AppUserTheme.LIGHT) }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            // The update call copies the state, so the callbacks are kept and only currentTheme
            // changes.
            themeInteractor.currentLightDartThemeFlow.collectLatest { themeValue ->
                _uiStateFlow.update { it.copy(currentTheme = themeValue) }
            }
        }
    }
}
