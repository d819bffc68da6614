/*
 * Handles the confirm choice on a bottom sheet that shows a ConnectIslamic screen. Each Boolean it
 * receives starts a coroutine in the given scope. That coroutine passes the choice to the screen's
 * onClickBtnOk handler, hides the sheet, and then runs the close callback.
 */
package com.valvonix.ui.views

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class BottomSheetLayoutConnectIslamic(
    private val scope: CoroutineScope,
    private val bottomSheetScreen: BottomSheetScreen,
    private val bottomSheetState: ModalBottomSheetState,
    private val onCLose: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        // The screen must be a BottomSheetScreen.ConnectIslamic. Otherwise the cast throws inside
        // the launched coroutine, and the sheet is never hidden.
        scope.launch {
            (bottomSheetScreen as BottomSheetScreen.ConnectIslamic).onClickBtnOk(state)
            // hide() suspends until the sheet has finished hiding, so onCLose runs only after the
            // sheet is gone.
            bottomSheetState.hide()
            onCLose()
        }
    }
}
