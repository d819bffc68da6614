/*
 * Handles edits to the maximum-risk field. The raw text goes to vm.maxRiskValue without checks,
 * and the risk flag becomes true only for non-blank text that passes percent verification.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.runtime.MutableState

internal class ViewContentMaxRiskChange(
    private val vm: TradingPlanViewVm,
    private val riskNotEmptyState: MutableState<Boolean>,
    private val capitalNotEmptyState: MutableState<Boolean>,
    private val profitabilityNotEmptyState: MutableState<Boolean>,
    private val calcBtnEnabledState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.maxRiskValue.postValue(it)
        val riskNotEmptyValue =
            it.isNotBlank() && !checkVerificationPercent(it).isError()
        riskNotEmptyState.value = riskNotEmptyValue
        // This reads riskNotEmptyState after it was set above, so the button is enabled only when
        // the new risk flag and both other flags are all true.
        calcBtnEnabledState.value =
            capitalNotEmptyState.value && profitabilityNotEmptyState.value && riskNotEmptyState.value
    }
}
