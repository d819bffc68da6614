/*
 * Turns the view model's recommendation badge click handler into a no-argument function value.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class ClickRecommendationBadgeCallback(
    private val vm: AiAnalyticsScreenVM,
) : () -> Unit {
    override fun invoke() {
        vm.onClickRecommendationBadge()
    }
}
