/*
 * Handles the button press on a bottom sheet that shows a Success screen. Each call starts a
 * coroutine in the given scope. That coroutine runs the screen's btnAction, hides the sheet, and
 * then runs the close callback.
 */
package com.valvonix.ui.views

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class BottomSheetLayoutHideSuccess(
    private val scope: CoroutineScope,
    private val bottomSheetScreen: BottomSheetScreen,
    private val bottomSheetState: ModalBottomSheetState,
    private val onCLose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The screen must be a BottomSheetScreen.Success, or the cast throws and the sheet stays
        // open.
        scope.launch {
            (bottomSheetScreen as BottomSheetScreen.Success).btnAction()
            // hide() suspends until the sheet is hidden, which keeps onCLose after the hide.
            bottomSheetState.hide()
            onCLose()
        }
    }
}
