/*
 * Turns a flow of QuotesMainScreenUiState into a flow of its isSearchMode values: collecting it
 * collects upstream through a RelatedDataSearchModeCollector that wraps the caller's collector.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RelatedDataSearchModeFlow(
    private val upstream: Flow<QuotesMainScreenUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            collector = RelatedDataSearchModeCollector(
                downstream = collector,
            ),
        )
    }

}
