/*
 * Recomputes whether the swipe-sell tooltip is available by running the view model's check against
 * the current UI state.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class EnabledEducationLambda(private val vm: QuotesMainScreenVM) {
    suspend fun invoke(it: List<String>) {
        // The check runs inside update, so it sees the latest state and may run again if another
        // update wins the race.
        vm._uiStateFlow.update { oldState ->
            oldState.copy(
                isTooltipSwipeSellAvailable = vm.checkEnabledTooltipSwipe(oldState)
            )
        }
    }
}
