package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.update

/**
 * Overwrites only hasPayment; every other UI state field is kept.
 */
private fun HomeScreenVM.setHasPayments(hasPayments: Boolean) = _uiState.update {
    it.copy(hasPayment = hasPayments)
}
