/*
 * Hides the swipe-sell tooltip by setting its visibility flag to false in the UI state.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ShowTooltipForSwipeLambda(private val vm: QuotesMainScreenVM) {
    suspend fun invoke(scope: CoroutineScope) {
        // A repeated call leaves the flag false and keeps every other field unchanged.
        vm._uiStateFlow.update {
            it.copy(
                isSwipeSellTooltipVisible = false,
            )
        }
    }
}
