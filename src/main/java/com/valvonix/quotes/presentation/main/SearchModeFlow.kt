/*
 * Maps a flow of QuotesMainScreenUiState to its isSearchMode values by collecting upstream through
 * a SearchModeCollector. Repeated equal values are still emitted.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchModeFlow(
    private val upstream: Flow<QuotesMainScreenUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            collector = SearchModeCollector(
                downstream = collector,
            ),
        )
    }

}
