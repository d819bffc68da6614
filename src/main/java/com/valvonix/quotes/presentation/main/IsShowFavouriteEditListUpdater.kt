/*
 * Recomputes the isShowFavouriteEditList flag from that triple and writes it into the view model's
 * state.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class IsShowFavouriteEditListUpdater(
    private val vm: QuotesMainScreenVM,
) : suspend (Triple<Int, List<SymbolGroupPage>, List<String>>) -> Unit {
    override suspend operator fun invoke(it: Triple<Int, List<SymbolGroupPage>, List<String>>) {
        // True only when the index hits an existing FavouritePage tab and at least one symbol id
        // is shown; index 3 with two tabs gives false, and update retries on concurrent changes.
        vm._uiStateFlow.update { state ->
            state.copy(
                isShowFavouriteEditList = it.second.isNotEmpty() && (it.second.getOrNull(it.first)?.page is FavouritePage) && it.third.isNotEmpty(),
            )
        }
    }
}
