/*
 * Screen state for the services list: loading, refresh, skeleton and error flags, rows, and back
 * action.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

data class ServicesUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val items: List<ServicesUiItemState>,
    val onBack: () -> Unit,
)
