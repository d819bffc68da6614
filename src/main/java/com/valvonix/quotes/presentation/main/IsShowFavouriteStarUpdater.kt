package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class IsShowFavouriteStarUpdater(
    private val vm: QuotesMainScreenVM
) : suspend (Pair<Boolean, Int>) -> Unit {
    override suspend operator fun invoke(it: Pair<Boolean, Int>) {
        // Reduces to: search mode, or the selected tab is not favourites; an index outside
        // state.tabs counts as not favourites.
        vm._uiStateFlow.update { state ->
            val isShowFavouriteStar = !it.first && (state.tabs.getOrNull(it.second)?.page is FavouritePage).not() || it.first
            state.copy(isShowFavouriteStar = isShowFavouriteStar)
        }
    }
}
