package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OnboardingScrollCollector(
    private val vm: HomeScreenVM
) : FlowCollector<Int> {
    /**
     * Each count replaces onScrollTo as given, with no bounds check or deduplication.
     */
    override suspend fun emit(value: Int) {
        vm._uiState.update {
            it.copy(
                onScrollTo = value
            )
        }
    }
}
