/*
 * Turns the view model's error-block deposit handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class ClickDepositOnErrorBlockCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onClickDepositOnErrorBlock()
    }
}
