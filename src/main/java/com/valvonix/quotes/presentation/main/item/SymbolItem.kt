/*
 * Renders one quote-symbol row in Compose, backed by a SymbolItemVM. The public overload builds
 * the VM on a composition-bound coroutine scope, reads its state flow and hands the VM's
 * processAction to the private stateless overload. The private overload draws a clickable surface
 * around SymbolBlock. It sends OnClick on tap and OnDisposeView when the row leaves composition or
 * its VM is replaced.
 */
package com.valvonix.quotes.presentation.main.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.quotes.presentation.view.symbol.SymbolBlock
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun SymbolItem(
    modifier: Modifier = Modifier,
    symbolId: String,
    isShowFavouriteStar: Boolean,
) {
    val coroutineScope = rememberCoroutineScope()
    // A new VM is built whenever either argument changes. rememberCoroutineScope keeps returning
    // the same scope while the row stays composed, so the new VM runs on the same scope as the old
    // one.
    val vm = remember(symbolId, isShowFavouriteStar) {
        SymbolItemVM(coroutineScope, symbolId, isShowFavouriteStar)
    }
    // collectAsState without an initial value works only on a StateFlow and starts from that
    // flow's current value.
    val uiState = vm.uiStateFlow.collectAsState().value

    SymbolItem(
        modifier = modifier,
        state = uiState,
        processAction = remember(vm) { vm::processAction },
    )
}

@Composable
private fun SymbolItem(
    modifier: Modifier,
    state: SymbolItemUiState,
    processAction: (SymbolItemUiAction) -> Unit,
) {
    // Сообщает VM, что элемент покинул композицию.
    DisposableEffect(processAction) {
        // Keyed on processAction, this fires when the item leaves composition or its VM is
        // replaced (to the replaced VM), not on each recomposition.
        onDispose { processAction(SymbolItemUiAction.OnDisposeView) }
    }

    Surface(
        onClick = { processAction(SymbolItemUiAction.OnClick) },
        modifier = modifier,
        enabled = !state.isSkeleton,
    ) {
        Row(
            modifier = Modifier
                .background(color = AppThemeParam.colors.backgroundPrimaryElevated)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SymbolBlock(
                symbolId = state.symbolId,
                isShowFavouriteStar = state.isShowFavouriteStar,
            )
        }
    }
}

@Preview
@Composable
private fun SymbolItemPreview() {
    SymbolItem(
        modifier = Modifier,
        state = testSymbolItemUiState,
        processAction = {},
    )
}
