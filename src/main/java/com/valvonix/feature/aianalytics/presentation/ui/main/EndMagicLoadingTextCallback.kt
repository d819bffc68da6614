/*
 * Calls the view model's onEndAnimatedMagicLoadingText handler each time this function value is
 * invoked.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class EndMagicLoadingTextCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onEndAnimatedMagicLoadingText()
    }
}
