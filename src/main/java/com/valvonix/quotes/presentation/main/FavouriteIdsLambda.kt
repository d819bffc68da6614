/*
 * Stores the latest favourite id list in the UI state and replaces a null list with an empty one,
 * so favouriteIds is never null.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class FavouriteIdsLambda(private val vm: QuotesMainScreenVM) {
    suspend fun invoke(it: List<String>?) {
        vm._uiStateFlow.update { oldState ->
            oldState.copy(
                favouriteIds = it ?: listOf()
            )
        }
    }
}
