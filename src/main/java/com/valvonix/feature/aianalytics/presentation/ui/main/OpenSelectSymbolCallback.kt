/*
 * Turns the view model's open-select-symbol handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class OpenSelectSymbolCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onOpenSelectSymbol()
    }
}
