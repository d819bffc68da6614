/*
 * Holds the click action the other-store force-update sheet invokes.
 */
package com.valvonix.app.update.presentation.other_store

data class ForceUpdateOtherStoreUiState(
    val onClick: () -> Unit,
)
