/*
 * Serves as the composable body of the scaffold. It renders ViewContent with the padding, scope
 * and view model, and sends each sheet request from ViewContent to openSheet along with the shared
 * sheet state and the current-sheet holder.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

// region Scaffold Content
internal class ScaffoldContent(
    private val scope: CoroutineScope,
    private val vm: TradingPlanViewVm,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<BottomSheetScreen>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        ViewContent(paddingValues, scope, vm) {
            openSheet(scope, bottomSheetState, currentBottomSheet, it)
        }
    }
}
