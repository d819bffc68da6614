/*
 * Renders AccountItem with fixed test state inside a full-width column padded by 16 dp, and wraps
 * that in a Material 3 Surface so it draws on the theme's surface background. Actions the item
 * emits go to an empty handler.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun accountItemPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AccountItem(
            uiState = testAccountItemUiState,
            processAction = { ignoreAccountItemAction(it) },
        )
    }
}

/**
 * Takes each action and does nothing, so taps in the preview change no state.
 */
private fun ignoreAccountItemAction(uiAction: AccountItemUiAction) {}

@Composable
private fun accountItemSurfaceContent() {
    Surface {
        accountItemPreviewContent()
    }
}
