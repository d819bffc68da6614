/*
 * Holds the click handler the bottom sheet calls when the user taps update.
 */
package com.valvonix.feature.force_update.presentation.other_store

internal data class ForceUpdateOtherStoreUiState(
    val onClick: () -> Unit
)
