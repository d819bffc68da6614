/*
 * Turns the view model's start-create-account handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class StartCreateAccountCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onStartCreateAccount()
    }
}
