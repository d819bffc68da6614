/*
 * Drives a symbol-picker screen through one UI state flow. The flow starts with ten placeholder
 * skeleton rows. Once the analytics condition flow emits a non-null condition, the list is rebuilt
 * from that condition's symbols, filtered by the search text. Search input only writes the filter
 * flow, and the nested collectors turn each change into a new state. Picking a row records an
 * audit event, stores the symbol as current and asks the coordinator to navigate back.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import com.valvonix.feature.aianalytics.domain.interactor.AiAnalyticsInteractor
import com.valvonix.feature.aianalytics.domain.interactor.AuditForAiAnalyticsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SelectSymbolScreenVM(
        private val coroutineScope: CoroutineScope
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val aiAnalyticsInteractor = AiAnalyticsInteractor()
    private val audit = AuditForAiAnalyticsInteractor()

    /**
     * Stays null until the first search, and the filter treats null like empty text, so every
     * symbol shows.
     */
    private val filterTextFlow = MutableStateFlow<String?>(null)

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<SelectSymbolScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun initUiState() = SelectSymbolScreenUiState(
            isRefresh = false,
            isError = false,
            isSkeleton = true,
            isLoading = false,
            isShowEmptyFilter = false,
            symbols = getSkeletonSymbols(),
            onBack = ::onBack,
            onSearch = ::onSearch
    )

    /**
     * Each placeholder gets a numbered name, XXXXX1 through XXXXX10, so the ten rows differ.
     */
    private fun getSkeletonSymbols() = List(10) { index ->
        skeletonSymbolItemUiState.copy(symbol = skeletonSymbolItemUiState.symbol.copy(symbolName = "XXXXX${index + 1}"))
    }

    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onSearch(searchText: String) {
        filterTextFlow.value = searchText
    }

    /**
     * Runs on the caller's thread, unlike onBack, which launches a coroutine; the current symbol
     * is stored before back navigation is requested.
     */
    private fun onClickSymbol(symbol: Symbol) {
        audit.aiAnalyticsOnSelectedSymbol(symbol)

        aiAnalyticsInteractor.setCurrentSymbol(symbol)

        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch(Dispatchers.IO) {
            // collectLatest cancels the inner filter collection whenever a new condition arrives,
            // so filtering never pairs an old condition with new text.
            aiAnalyticsInteractor.getConditionFlow().collectLatest { condition ->
                if (condition == null) {
                    // Only the skeleton flag and rows are reset; the other flags keep their
                    // previous values.
                    _uiStateFlow.update {
                        it.copy(
                                isSkeleton = true,
                                symbols = getSkeletonSymbols()
                        )
                    }
                } else {
                    // Being a StateFlow, the filter replays its current text at once, so a new
                    // condition is rendered without waiting for another search.
                    filterTextFlow.collectLatest { filterText ->
                        val currentSymbol = aiAnalyticsInteractor.getCurrentSymbol()

                        val symbols = condition.symbols
                                .filter {
                                    // Plain case-sensitive substring match on name or description:
                                    // "AB" keeps "XABY" but drops "xaby".
                                    filterText.isNullOrEmpty() ||
                                    it.symbolName.contains(filterText) ||
                                            it.description.contains(filterText)
                                }
                                .map { symbol ->
                                    SymbolItemUiState(
                                            symbol = symbol,
                                            isSelected = currentSymbol?.value == symbol.value,
                                            isSkeleton = false,
                                            enabled = true,
                                            onClick = { onClickSymbol(symbol) },
                                    )
                                }

                        // The empty-filter flag is also set when the condition itself has no
                        // symbols.
                        _uiStateFlow.update {
                            it.copy(
                                    isSkeleton = false,
                                    isShowEmptyFilter = symbols.isEmpty(),
                                    symbols = symbols
                            )
                        }
                    }
                }
            }
        }
    }

}
