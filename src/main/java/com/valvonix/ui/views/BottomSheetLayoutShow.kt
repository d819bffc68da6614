/*
 * A suspending block for launching in a coroutine scope that opens the modal bottom sheet with the
 * given state.
 */
package com.valvonix.ui.views

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
private class BottomSheetLayoutShow(private val bottomSheetState: ModalBottomSheetState) :
    suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // show() suspends until the show has finished, so code after a launch of this block cannot
        // rely on the sheet being visible yet.
        bottomSheetState.show()
    }
}
