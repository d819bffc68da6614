/*
 * Turns the view model's symbol card click handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class ClickSymbolCardCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onClickSymbolCard()
    }
}
