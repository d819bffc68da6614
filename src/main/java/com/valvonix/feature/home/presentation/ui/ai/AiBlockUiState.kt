/*
 * Carries the AI block's visibility flag and its tap handler.
 */
package com.valvonix.feature.home.presentation.ui.ai

data class AiBlockUiState(val isVisible: Boolean, val onClick: () -> Unit)

val testAiBlockUiState = AiBlockUiState(true) {}
