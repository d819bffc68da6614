package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

sealed class StatusBlockUiState {
    /** A dimmed overlay with a spinner while withLoader; textLoader under the spinner. */
    data class Load(
        val withLoader: Boolean,
        val textLoader: String? = null,
    ) : StatusBlockUiState()

    /** Skeleton boxes filling the space while hasSkeleton. */
    data class Skeleton(
        val hasSkeleton: Boolean,
        val contentPadding: PaddingValues = PaddingValues(16.dp),
    ) : StatusBlockUiState()

    /**
     * An icon, title, subtitle and action button, each shown only when given; the button needs both
     * actionName and onActionClick. hasSkeleton shows them as placeholders.
     */
    data class State(
        val isVisible: Boolean = true,
        val hasSkeleton: Boolean = false,
        val contentPadding: PaddingValues = PaddingValues(16.dp),
        val icon: StateIconType? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val actionName: String? = null,
        val onActionClick: (() -> Unit)? = null,
    ) : StatusBlockUiState() {
        val hasAction: Boolean get() = actionName != null && onActionClick != null
    }
}
