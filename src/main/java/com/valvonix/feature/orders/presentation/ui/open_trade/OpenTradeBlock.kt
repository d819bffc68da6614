/*
 * Shows a padded card with a headline title and an account action button below it, with
 * placeholders drawn over both while placeholdersEnabled is true. The title comes from
 * OpenTradeBlockVM's state flow. The view model is created once per composition and bound to a
 * scope owned by this composable. Each new title it emits recomposes the text.
 */
package com.valvonix.feature.orders.presentation.ui.open_trade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButton
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState

@Composable
fun OpenTradeBlock(placeholdersEnabled: Boolean) {
    // This scope is cancelled when the block leaves the composition, which also stops the
    // collector the view model launches on it.
    val viewModelScope = rememberCoroutineScope()
    // remember has no keys, so one view model survives all recompositions. Without it, every
    // recomposition would build a new view model and launch another collector.
    val viewModel = remember { OpenTradeBlockVM(viewModelScope) }
    // collectAsState starts from the flow's current value, so the first frame shows the default
    // empty title until an account action has been mapped.
    val state = viewModel.uiState.collectAsState().value
    // The placeholder is applied to this outer box and again to the inner column, so both the card
    // area and its content are covered while placeholdersEnabled is true.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .placeholder(
                visible = placeholdersEnabled,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            CardUiState(
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .placeholder(
                                visible = placeholdersEnabled,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shows the deposit or open-trade text set by the view model, or an empty
                        // string before any action arrives.
                        Text(
                            text = state.title,
                            color = AppThemeParam.colors.textHeadline,
                            style = AppThemeParam.typography.title3,
                        )
                        // Inside a Column only the 16dp height matters, giving a fixed gap between
                        // the title and the button.
                        Spacer(
                            modifier = Modifier
                                .size(16.dp)
                        )
                        // Only width, size and style are passed from this block; no click handler
                        // or action is supplied here.
                        AccountActionButton(
                            AccountActionButtonUiState(
                                modifier = Modifier.fillMaxWidth(),
                                buttonSize = ButtonSize.L,
                                buttonStyle = ButtonStyle.TRANSPARENT,
                            )
                        )
                    }
                }
            )
        )
    }
}
