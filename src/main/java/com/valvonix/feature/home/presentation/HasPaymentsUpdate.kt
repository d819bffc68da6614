package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.update

/**
 * Overwrites only isExistAnyDeposit; every other UI state field is kept.
 */
internal fun HomeScreenVM.setHasPayments(hasPayments: Boolean) = _uiState.update {
    it.copy(isExistAnyDeposit = hasPayments)
}
