/*
 * Bundles one immutable snapshot of the AI analytics screen's display values with the callbacks
 * the UI calls on user actions.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * Lambda fields count in data-class equality, so two states that differ only by a new lambda
 * instance compare unequal.
 */
data class AiAnalyticsScreenUiState(
    val isLoading: Boolean,
    val isMagicLoading: Boolean,
    val textToAnimate: String,
    val selectedSymbolName: String,
    val errorUiState: StatusBlockUiState.State?,
    val btnGenerateState: ButtonState,
    val attemptsText: String,
    val periodName: String,
    val analyticsDataUiState: AnalyticsDataUiState?,
    val onBack: () -> Unit,
    val onSearch: (String) -> Unit,
    val onOpenSelectSymbol: () -> Unit,
    val onClickGenerate: () -> Unit,
    val onClickPeriod: () -> Unit,
    val onEndAnimatedMagicLoadingText: () -> Unit,
    val onClickSymbolCard: () -> Unit,
    val onClickDisclaimer: () -> Unit,
    val onStartCreateAccount: () -> Unit,
    val onFinishCreateAccount: () -> Unit
)
