/*
 * Holds in one immutable value everything the quotes main screen draws from: load and error
 * status, the tab pages and which one is selected, the visible and favourite symbol ids, search
 * state and hint or education switches.
 */
package com.valvonix.quotes.presentation.main

/**
 * As a data class, changes are made with copy and equality compares every field, so bumping
 * refreshStatusBarCounter alone yields a state unequal to the previous one.
 */
data class QuotesMainScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val selectedTab: Int,
    val tabs: List<SymbolGroupPage>,
    val showSymbolIds: List<String>,
    val favouriteIds: List<String>,
    val isShowFavouriteEditList: Boolean,
    val isShowFavouriteEmpty: Boolean,
    val refreshStatusBarCounter: Int,
    val isSearchMode: Boolean,
    val filterText: String?,
    val isSwipeMenuEnabled: Boolean,
    val isShowFavouriteStar: Boolean,
    val isShowHint: Boolean,
    val isShowEducationIndicator: Boolean,
    val isEnabledEducation: Boolean,
    val isScrollInProgress: Boolean

)
