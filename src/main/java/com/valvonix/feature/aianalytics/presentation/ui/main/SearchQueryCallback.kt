/*
 * Passes each search string it receives unchanged to the view model's onSearch handler.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

internal class SearchQueryCallback(
    private val vm: AiAnalyticsScreenVM,
) : (String) -> Unit {
    override fun invoke(input: String) {
        vm.onSearch(input)
    }
}
