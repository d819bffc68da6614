/*
 * Immutable state for the country code selection screen. It holds the display flags, the country
 * IDs to list, and callbacks for going back and for search queries.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog

data class SelectPhoneCountryCodeScreenScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val isShowEmptyFilter: Boolean,
    val countryIds: List<String>,
    val onBack: () -> Unit,
    val onSearch: (query: String) -> Unit
)
