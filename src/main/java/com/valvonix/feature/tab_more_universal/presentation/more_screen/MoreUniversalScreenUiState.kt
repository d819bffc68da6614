/*
 * Holds what the More screen shows: skeleton and error flags, enabled and root flags, title, item
 * rows, and the back and reload callbacks.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

data class MoreUniversalScreenUiState(
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val isRootItem: Boolean,
    val screenTitle: String,
    val items: List<MoreUniversalItemUiState>,
    val onBack: () -> Unit,
    val onClickReload: () -> Unit
)
