/*
 * Shows an error status block for the quotes main screen whose button sends
 * QuotesMainScreenUiAction.OnRefresh through the supplied callback. Title, subtitle and button
 * text come from string resources.
 */
package com.valvonix.quotes.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.valvonix.feature.qoutes.R
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

@Composable
internal fun QuotesMainErrorBlock(
    uiState: QuotesMainScreenUiState,
    processAction: (QuotesMainScreenUiAction) -> Unit,
) {
    // Called on every composition; uiState.isError sets visibility instead of skipping this
    // call.
    StatusBlock(
        state = StatusBlockUiState.State(
            isVisible = uiState.isError,
            icon = StateIconType.Error,
            title = stringResource(R.string.quotes_main_screen_error_title),
            subtitle = stringResource(R.string.quotes_main_screen_error_subtitle),
            actionName = stringResource(R.string.quotes_main_screen_error_btn_title),
            onActionClick = remember(processAction) {
                {
                    // The click lambda is remembered with processAction as its key, so a new
                    // callback gives a new lambda and an unchanged one keeps the old instance.
                    onRefreshClick(processAction)
                }
            }
        )
    )
}

/**
 * Sends one OnRefresh action per call, so each button click dispatches one refresh request.
 */
private fun onRefreshClick(
    processAction: (QuotesMainScreenUiAction) -> Unit,
) {
    processAction.invoke(QuotesMainScreenUiAction.OnRefresh)
}
