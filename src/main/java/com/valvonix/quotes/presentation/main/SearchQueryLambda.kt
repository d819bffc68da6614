/*
 * Writes the given query into searchQuery of the view model's UI state through an atomic update,
 * keeping every other field as it was.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class SearchQueryLambda(
    private val vm: QuotesMainScreenVM,
) {

    private val _uiStateFlow get() = vm._uiStateFlow

    suspend operator fun invoke(query: String) {
        _uiStateFlow.update { currState ->
            currState.copy(
                searchQuery = query,
            )
        }
    }

}
