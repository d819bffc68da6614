/*
 * Reacts to each profitability edit in the same way: it posts the text, then updates the
 * profitability flag before the calculate-button flag.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.runtime.MutableState

// Stores the profitability input and re-evaluates whether the calculate button is enabled.
private class ProfitabilityInputHandler(
    private val vm: TradingPlanViewVm,
    private val profitabilityNotEmptyState: MutableState<Boolean>,
    private val capitalNotEmptyState: MutableState<Boolean>,
    private val riskNotEmptyState: MutableState<Boolean>,
    private val calcBtnEnabledState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.profitabilityValue.postValue(it)
        // True only for non-blank text that checkVerificationProfitability accepts; the
        // constructor takes this flag before the capital flag, the reverse of the capital handler,
        // so positional arguments must follow that order.
        profitabilityNotEmptyState.value =
            it.isNotBlank() && !checkVerificationProfitability(it).isError
        calcBtnEnabledState.value =
            capitalNotEmptyState.value &&
                    profitabilityNotEmptyState.value &&
                    riskNotEmptyState.value
    }
}
