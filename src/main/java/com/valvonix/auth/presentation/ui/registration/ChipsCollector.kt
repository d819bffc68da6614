package com.valvonix.auth.presentation.ui.registration

import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the chips of each received UI state to the downstream collector.
 */
internal class ChipsCollector(
    private val collector: FlowCollector<List<ChipsItemUiState>>
) : FlowCollector<RegistrationScreenUiState> {

    /**
     * Suspends until the downstream collector finishes, so upstream waits on each state.
     */
    override suspend fun emit(value: RegistrationScreenUiState) {
        collector.emit(value = value.chips)
    }
}
