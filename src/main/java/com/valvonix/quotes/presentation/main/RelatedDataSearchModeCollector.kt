/*
 * Casts each upstream value to QuotesMainScreenUiState and forwards only its isSearchMode flag to
 * the downstream collector.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

class RelatedDataSearchModeCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as QuotesMainScreenUiState).isSearchMode)
    }

}
