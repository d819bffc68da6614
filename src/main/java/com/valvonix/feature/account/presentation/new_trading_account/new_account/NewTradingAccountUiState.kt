/*
 * Holds immutable screen state for opening a trading account: optional selections for platform,
 * account type, currency, leverage, risk strategy and execution type, plus visibility and loading
 * flags, two display texts and system-bar styling.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem
import com.valvonix.uikit.design_system.view.select.SelectState

/**
 * Defaults describe an untouched form, with every selection null, optional sections hidden and
 * texts empty. The bar colour is a composable lambda, so it is read from the theme only during
 * composition.
 */
data class NewTradingAccountUiState(
    val platform: SelectableItem? = null,
    val accountType: SelectableItem? = null,
    val currency: SelectableItem? = null,
    val leverage: SelectableItem? = null,
    val riskStrategyVisible: Boolean = false,
    val stateRiskStrategy: SelectState = SelectState.Empty,
    val riskStrategy: SelectableNettingItem? = null,
    val isVisibleTypeExecution: Boolean = false,
    val typeExecution: SelectableItem? = null,
    val isLoading: Boolean = false,
    val spreadText: String = "",
    val initialDepositText: String = "",
    val systemBarsColor: @Composable () -> Color = { AppThemeParam.colors.backgroundPrimary },
    val systemBarsIconColor: Boolean = true
)
