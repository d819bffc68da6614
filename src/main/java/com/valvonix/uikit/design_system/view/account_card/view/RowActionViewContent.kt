/*
 * Draws a fixed preview row of three RowActionView buttons: deposit, transfers and withdrawal.
 * Labels, icons, enabled flags and test tags are hard-coded, and every click handler is empty.
 * Calling the object like a function, RowActionViewContent(), draws the row, and since it takes no
 * input, any change to the buttons is made here.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.R

object RowActionViewContent {
    @Composable
    operator fun invoke() {
        // The row is 56dp tall with 16dp padding on every side, which leaves 24dp of height for
        // the buttons. Arrangement.Start packs them from the left with no spacing between them.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp)
        ) {
            RowActionView(
                uiState = RowActionViewUiState(
                    title = "Deposit",
                    resId = R.drawable.ic_deposit,
                    isPrimary = false,
                    isEnabled = true,
                    testTag = "AccountCardFull.Action.Deposit",
                    onClick = {}
                )
            )
            // The disabled transfers button shows what a disabled action looks like.
            RowActionView(
                uiState = RowActionViewUiState(
                    title = "Transfers",
                    resId = R.drawable.ic_transfer,
                    isPrimary = false,
                    isEnabled = false,
                    testTag = "AccountCardFull.Action.Transfer",
                    onClick = {}
                )
            )
            // Withdrawal is the only button with isPrimary true.
            RowActionView(
                uiState = RowActionViewUiState(
                    title = "Withdrawal",
                    resId = R.drawable.ic_withdraw,
                    isPrimary = true,
                    isEnabled = true,
                    testTag = "AccountCardFull.Action.Withdraw",
                    onClick = {}
                )
            )
        }
    }
}
