/*
 * Turns the view model's period click handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class ClickPeriodCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onClickPeriod()
    }
}
