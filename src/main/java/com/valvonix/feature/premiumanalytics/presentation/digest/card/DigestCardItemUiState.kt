package com.valvonix.feature.premiumanalytics.presentation.digest.card

import androidx.compose.runtime.Immutable

/**
 * Style is required in every variant, so it is known before content loads.
 */
@Immutable
internal sealed class DigestCardItemUiState {
    data class Loading(val style: DigestCardItemStyle) : DigestCardItemUiState()

    data class Loaded(
        val model: DigestCardItemLoadedUiState,
        val style: DigestCardItemStyle
    ) : DigestCardItemUiState()

    /**
     * Message is optional and defaults to null.
     */
    data class Error(
        val message: String? = null,
        val style: DigestCardItemStyle
    ) : DigestCardItemUiState()
}
