/*
 * Closes the sheet and then resets the given scroll state to the top, which is position 0.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// region BottomSheetResult Close Action
internal class BottomSheetResultCalcLambda(
    private val scope: CoroutineScope,
    private val closeSheet: () -> Unit,
    private val scrollState: ScrollState
) : () -> Unit {
    override fun invoke() {
        // scrollTo is a suspend call, so both steps run in a coroutine launched in the given
        // scope, with closeSheet first.
        scope.launch {
            closeSheet()
            scrollState.scrollTo(0)
        }
    }
}
