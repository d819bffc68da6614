/*
 * Defines two ready-made screen states built from one shared page. JvmName keeps the Java facade
 * class as QuotesMainScreenUiStateKt instead of the default QuotesMainScreenUiStateKtKt.
 */
@file:JvmName("QuotesMainScreenUiStateKt")

package com.valvonix.quotes.presentation.main

/**
 * Its three ids are the same ones listed in showSymbolIds in both states below.
 */
val initialSymbolGroupPage = SymbolGroupPage(
    "XXXXXXXX",
    CommonSymbolPage(listOf("XXXXXX1", "XXXXXX2", "XXXXXX3"))
)

/**
 * The starting state renders a skeleton over five references to the same page, with selectedTab 0
 * in range.
 */
val initialQuotesMainScreenUiState =
    QuotesMainScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = true,
        isError = false,
        selectedTab = 0,
        tabs = listOf(
            initialSymbolGroupPage,
            initialSymbolGroupPage,
            initialSymbolGroupPage,
            initialSymbolGroupPage,
            initialSymbolGroupPage,
        ),
        showSymbolIds = listOf("XXXXXX1", "XXXXXX2", "XXXXXX3"),
        favouriteIds = emptyList(),
        isShowFavouriteEditList = false,
        isShowFavouriteEmpty = false,
        refreshStatusBarCounter = 0,
        filterText = null,
        isSearchMode = false,
        isSwipeMenuEnabled = false,
        isShowFavouriteStar = false,
        isShowHint = false,
        isShowEducationIndicator = false,
        isEnabledEducation = true,
        isScrollInProgress = false,
    )

/**
 * Differs from the initial state only in isSkeleton being false, a single tab and
 * isShowEducationIndicator being true.
 */
val testQuotesMainScreenUiState =
    QuotesMainScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        selectedTab = 0,
        tabs = listOf(
            initialSymbolGroupPage,
        ),
        showSymbolIds = listOf("XXXXXX1", "XXXXXX2", "XXXXXX3"),
        favouriteIds = emptyList(),
        isShowFavouriteEditList = false,
        isShowFavouriteEmpty = false,
        refreshStatusBarCounter = 0,
        filterText = null,
        isSearchMode = false,
        isSwipeMenuEnabled = false,
        isShowFavouriteStar = false,
        isShowHint = false,
        isShowEducationIndicator = true,
        isEnabledEducation = true,
        isScrollInProgress = false,
    )
