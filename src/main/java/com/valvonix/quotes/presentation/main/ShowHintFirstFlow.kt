/*
 * Exposes a ViewData flow as Booleans. Each collect runs the source flow and emits true for
 * present values and false for null.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.tooltip.domain.entity.ViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowHintFirstFlow(
    private val flow: Flow<ViewData?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ShowHintFirstCollector(collector))
    }

}
