/*
 * Keeps the digest day block's UI state in step with a stream of digest preview lists, and turns a
 * title click into a navigation request. Construction launches a collector in the given scope.
 * Each emitted list becomes a state carrying the first preview's id, or the initial state when the
 * list is null, and is published through a read-only StateFlow.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestPreviewListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DigestDayBlockVM(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val digestPreviewListInteractor = DigestPreviewListInteractor()

    private val _digestDayBlockUiStateFlow = MutableStateFlow(initialDigestDayBlockUiState)
    val digestDayBlockUiStateFlow: StateFlow<DigestDayBlockUiState> = _digestDayBlockUiStateFlow.asStateFlow()

    /**
     * Initializers and init blocks run in textual order, so this has to stay below the state flow
     * field, which a collector may update as soon as it starts.
     */
    init {
        subscribeRelatedData()
    }

    private fun mapToDigestDayBlockUiState(
        digestPreviewList: List<DigestPreview>
    ): DigestDayBlockUiState {
        // Sets the first copied property to false positionally. For a list [a, b], digestId is
        // a.id; an empty list gives a null digestId.
        return digestDayBlockUiStateFlow.value.copy(
            false,
            digestId = digestPreviewList.firstOrNull()?.id
        )
    }

    private fun subscribeRelatedData() {
        // The collector lives as long as coroutineScope does; cancelling that scope stops all
        // further state updates.
        coroutineScope.launch {
            digestPreviewListInteractor.getDigestPreviewListFlow()
                // A missing list falls back to the initial state
                .map { list -> list?.let { mapToDigestDayBlockUiState(it) } ?: initialDigestDayBlockUiState }
                .collectLatest { uiState -> _digestDayBlockUiStateFlow.update { uiState } }
        }
    }

    fun processAction(
        action: DigestDayBlockUiAction
    ) {
        when (action) {
            // Sets the coordinator's navigation target to the digest list screen instead of
            // navigating directly.
            DigestDayBlockUiAction.OnClickTitle ->
                coordinatorInteractor.navigateObject = ComposeScreen.PremiumAnalyticsDigestListScreen
        }
    }
}
