/*
 * Wraps the view model's back handler as a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class BackClickCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onBack()
    }
}
