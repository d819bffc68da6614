/*
 * Writes the gold flag into the UI state, treating null as false.
 */
package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.update

internal suspend fun HomeScreenVM.subscribeGoldStateData(it: Boolean?) {
    _uiState.update { uiState ->
        val isGold = it ?: false
        uiState.copy(isGoldStateUser = isGold)
    }
}
