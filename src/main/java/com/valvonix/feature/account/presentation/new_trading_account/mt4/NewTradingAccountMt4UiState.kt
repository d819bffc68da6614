/*
 * Holds the one text the screen shows as its description.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt4

data class NewTradingAccountMt4UiState(
    val description: String
)
