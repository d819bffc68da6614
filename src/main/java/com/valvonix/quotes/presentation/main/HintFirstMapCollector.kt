/*
 * Maps each upstream value, cast to QuotesMainScreenUiState, to a single Boolean that is true only
 * when both view-model checks pass; a value of another type throws.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

class HintFirstMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: QuotesMainScreenVM
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as QuotesMainScreenUiState
        // The interactor is queried only if the state check passes.
        collector.emit(
            viewModel.checkEnabledTooltipSwipe(value)
                    && viewModel.showHintFirstForSwipeInteractor.isShowHintFirstForSwipe()
        )
    }
}
