package com.valvonix.quotes.presentation.main

import com.valvonix.core.data.model.Quadruple
import kotlinx.coroutines.flow.update

internal class IsShowFavouriteEmptyUpdater(
    private val vm: QuotesMainScreenVM,
) : suspend (Quadruple<Int, List<SymbolGroupPage>, Boolean, List<String>>) -> Unit {
    /**
     * Shown outside search mode when the selected tab is the favourites page with no symbols; an
     * index outside tabs counts as not favourites.
     */
    override suspend operator fun invoke(it: Quadruple<Int, List<SymbolGroupPage>, Boolean, List<String>>) {
        vm._uiStateFlow.update { state ->
            state.copy(
                isShowFavouriteEmpty = !it.third && (it.second.isNotEmpty() && (it.second.getOrNull(it.first)?.page is FavouritePage) && it.fourth.isEmpty()),
            )
        }
    }
}
