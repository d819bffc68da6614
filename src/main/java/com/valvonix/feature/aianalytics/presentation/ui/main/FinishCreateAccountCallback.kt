/*
 * Turns the view model's finish-create-account handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class FinishCreateAccountCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onFinishCreateAccount()
    }
}
