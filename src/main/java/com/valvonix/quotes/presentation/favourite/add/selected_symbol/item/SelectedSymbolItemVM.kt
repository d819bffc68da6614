/*
 * Keeps the UI state of one selected symbol item in step with the symbol stream for its id, and
 * removes that id from the selected favourites on delete. Building an instance starts collection
 * at once in the given scope, so the item stays live for as long as that scope does. The state
 * starts as a skeleton that already carries the id. It switches to loaded once a symbol with a
 * usable name arrives.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol.item

import com.valvonix.quotes.domain.interactor.SelectedFavouriteInteractor
import com.valvonix.quotes.domain.interactor.SymbolInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectedSymbolItemVM(
    private val coroutineScope: CoroutineScope,
    private val symbolId: String,
) {

    /**
     * Each item creates its own interactor instances rather than receiving them.
     */
    private val symbolInteractor = SymbolInteractor()
    private val selectedFavouriteInteractor = SelectedFavouriteInteractor()

    /**
     * Declared above the init block, so the flow already exists when collection starts.
     */
    private val _uiStateFlow = MutableStateFlow(initialSelectedSymbolItemUiState.copy(
        symbolId = symbolId,
    ))
    val uiStateFlow: StateFlow<SelectedSymbolItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        // collectLatest cancels an unfinished update when a newer symbol is emitted, so only the
        // latest symbol shapes the state.
        coroutineScope.launch {
            symbolInteractor
                .getSymbolFlow(symbolId = symbolId)
                .collectLatest { symbol ->
                    _uiStateFlow.update {
                        // A missing symbol or a placeholder name keeps the item as a skeleton
                        when {
                            // Resets to a fresh skeleton, which drops any icon loaded from an
                            // earlier emission.
                            symbol == null -> initialSelectedSymbolItemUiState.copy(
                                symbolId = symbolId,
                            )

                            symbol.name.contains("XXXXXX") -> initialSelectedSymbolItemUiState.copy(
                                symbolId = symbolId,
                            )

                            else -> it.copy(
                                isSkeleton = false,
                                iconUrl = symbol.iconUrl,
                            )
                        }
                    }
                }
        }
    }

    /**
     * The when has one branch per action, and a delete only edits the selection; this item's own
     * state is not changed here.
     */
    fun processAction(action: SelectedSymbolItemUiAction) {
        when (action) {
            SelectedSymbolItemUiAction.OnDeleteSelected -> {
                selectedFavouriteInteractor.removeSymbolId(symbolId)
            }
        }
    }
}
