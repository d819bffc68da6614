/*
 * Turns the view model's generate click handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class ClickGenerateCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onClickGenerate()
    }
}
