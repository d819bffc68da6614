package com.valvonix.auth.presentation.ui.registration

import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of UI states to the chips of each state.
 */
internal class ChipsFlow(
    private val source: Flow<RegistrationScreenUiState>
) : Flow<List<ChipsItemUiState>> {

    /**
     * Cold flow: every collect subscribes to source again, and unchanged chips are re-emitted.
     */
    override suspend fun collect(collector: FlowCollector<List<ChipsItemUiState>>) {
        source.collect(ChipsCollector(collector = collector))
    }
}
