/*
 * Shows the swipe tooltip for the view model's current hint item after clearing the interactor's
 * show flag; a null item does nothing.
 */
package com.valvonix.quotes.presentation.main

class ShowHintFirstTooltipLambda(
    private val viewModel: QuotesMainScreenVM
) {
    suspend fun invoke(t: Unit) {
        viewModel.itemDataForHintSwipe.value?.let { tooltipData ->
            viewModel.showHintFirstForSwipeInteractor.setIsShowHintFirstForSwipe(false)
            viewModel.showTooltipForSwipe(tooltipData)
        }
    }
}
