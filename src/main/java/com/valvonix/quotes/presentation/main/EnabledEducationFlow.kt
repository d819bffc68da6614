/*
 * Turns a stream of main-screen UI states into a stream of their symbol id lists, forwarding each
 * mapped list to the collector.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class EnabledEducationFlow(private val source: Flow<QuotesMainScreenUiState>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Nothing is filtered, so an unchanged list is re-emitted for every new state.
        source.map {
            it.showSymbolIds
        }.collect {
            collector.emit(it)
        }
    }
}
