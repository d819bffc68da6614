/*
 * Immutable render state for a screen: loading and error flags, title, item list, and back and
 * reload callbacks.
 */
package com.valvonix.feature.tabmore.presentation.ui.moreuniversal

data class MoreUniversalScreenUiState(
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val isRootItem: Boolean,
    val screenTitle: String,
    val items: List<MoreUniversalItemUiState>,
    val onBack: () -> Unit,
    val onClickReload: () -> Unit,
)
