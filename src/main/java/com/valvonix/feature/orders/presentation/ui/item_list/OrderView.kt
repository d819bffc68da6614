/*
 * Row for one order, identified by ticket. It creates an OrderItemListVM bound to the composition
 * scope and reads its current state. It lays out the logo, symbol and volume, then the profit text
 * with an arrow icon and a price. viewType decides whether the row is clickable and which volume
 * text appears. Every text and the logo show skeleton placeholders while isLoading is true.
 */
package com.valvonix.feature.orders.presentation.ui.item_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * One order row, looked up by ticket through its own OrderItemListVM. In a list the row opens the
 * order's sheet on click; in the sheet it shows the longer volume text and is not clickable.
 */
@Composable
fun OrderView(
    ticket: Int,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    viewType: ViewType = ViewType.IN_LIST
) {
    val scope = rememberCoroutineScope()
    // Keyed on ticket, so the VM is rebuilt if the same slot shows another order. Its work runs in
    // the scope above and is cancelled when the row leaves composition.
    val viewModel = remember(ticket) { OrderItemListVM(scope, ticket) }
    // collectAsState makes this composable recompose whenever the VM emits a new state; .value
    // takes the latest one.
    val state = viewModel.uiState.collectAsState().value
    val isInList = viewType == ViewType.IN_LIST
    // The click modifier is added only in the list, and it is disabled while loading, so a tap on
    // a skeleton row does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isInList) Modifier.clickable(enabled = !state.isLoading, onClick = state.onClick) else Modifier)
            .padding(paddingValues),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo loads asynchronously from whatever model the state holds, clipped to a 32 dp
        // circle.
        AsyncImage(
            model = state.logo,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .placeholder(state.isLoading)
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) lets the symbol column take the spare width, keeping the profit column at its
        // natural size on the right.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = state.symbol,
                style = AppThemeParam.typography.calloutSemiBold,
                color = AppThemeParam.colors.textHeadline,
                modifier = Modifier.placeholder(state.isLoading)
            )
            Text(
                text = if (isInList) state.volumeText else state.volumeTextForBs,
                style = AppThemeParam.typography.subhead,
                color = AppThemeParam.colors.textSecondary,
                modifier = Modifier.placeholder(state.isLoading)
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // Only a negative profit gets the negative colour; zero and above use the positive
            // accent, so a profit of 0 shows in accentPositive.
            Text(
                text = state.pnlText,
                style = AppThemeParam.typography.calloutSemiBold,
                color = if (state.profit < 0) AppThemeParam.colors.accentNegative else AppThemeParam.colors.accentPositive,
                modifier = Modifier.placeholder(state.isLoading)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrow is a drawable id taken from the state, and unlike the texts it gets no
                // skeleton placeholder.
                Image(
                    painter = painterResource(state.icArrowPosition),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // A closed order shows where it opened and where it closed.
                Text(
                    text = state.closePrice?.let { "${state.openPrice} → $it" } ?: state.openPrice,
                    style = AppThemeParam.typography.subhead,
                    color = AppThemeParam.colors.textSecondary,
                    modifier = Modifier.padding(start = 4.dp).placeholder(state.isLoading)
                )
            }
        }
    }
}
