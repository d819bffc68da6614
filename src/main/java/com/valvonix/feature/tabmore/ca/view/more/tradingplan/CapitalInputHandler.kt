/*
 * Reacts to each capital edit: it posts the text to the view model, then updates the capital
 * validity flag and, after that, the calculate-button flag.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.runtime.MutableState

// Stores the capital input and re-evaluates whether the calculate button is enabled.
private class CapitalInputHandler(
    private val vm: TradingPlanViewVm,
    private val capitalNotEmptyState: MutableState<Boolean>,
    private val profitabilityNotEmptyState: MutableState<Boolean>,
    private val riskNotEmptyState: MutableState<Boolean>,
    private val calcBtnEnabledState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.capitalValue.postValue(it)
        capitalNotEmptyState.value =
            it.isNotBlank() && !checkVerificationCapital(it).isError
        // This must come after the flag update above, because it reads the new capital flag; the
        // profitability and risk flags are only read here.
        calcBtnEnabledState.value =
            capitalNotEmptyState.value &&
                    profitabilityNotEmptyState.value &&
                    riskNotEmptyState.value
    }
}
