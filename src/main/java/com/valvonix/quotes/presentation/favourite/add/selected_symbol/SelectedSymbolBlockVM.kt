/*
 * Holds one UI state for the selected-symbol block and exposes it read-only. Construction launches
 * two coroutines in the supplied scope. The first filters the selected symbol ids through the
 * add-favourite filter. The second turns each last-added symbol into a scroll index. Both write to
 * the same MutableStateFlow through update, and each copies only its own field, so neither
 * overwrites the other's result.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol

import com.valvonix.quotes.domain.interactor.FilterAddFavouriteInteractor
import com.valvonix.quotes.domain.interactor.FilterSymbolInteractor
import com.valvonix.quotes.domain.interactor.LastAddSymbolInteractor
import com.valvonix.quotes.domain.interactor.SelectedFavouriteInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectedSymbolBlockVM(
    private val coroutineScope: CoroutineScope
) {
    private val selectedFavouriteInteractor = SelectedFavouriteInteractor()
    private val filterAddFavouriteInteractor = FilterAddFavouriteInteractor()
    private val filterSymbolInteractor = FilterSymbolInteractor()
    private val lastAddSymbolInteractor = LastAddSymbolInteractor()
    private val _uiStateFlow = MutableStateFlow(value = initialSelectedSymbolBlockUiState)
    val uiStateFlow: StateFlow<SelectedSymbolBlockUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // collectLatest cancels the inner filter collection whenever the selected ids change
            // and restarts it, so filtering always uses the newest list; a null list counts as
            // empty.
            selectedFavouriteInteractor.selectedSymbolIdsFlow.collectLatest { selectedSymbolIds ->
                filterAddFavouriteInteractor.getFilterFlow().collectLatest { symbolId ->
                    _uiStateFlow.update {
                        it.copy(
                            selectedSymbolIds = filterSymbolInteractor.filterSymbolIds(
                                symbolId,
                                selectedSymbolIds ?: listOf()
                            )
                        )
                    }
                }
            }
        }
        coroutineScope.launch {
            lastAddSymbolInteractor.lastAddSymbolFlow.collectLatest { symbolId ->
                _uiStateFlow.update {
                    // The index comes from the current unfiltered selected ids. For example, B in
                    // [A, B, C] gives 1, an absent symbol gives -1, and a null symbol or list
                    // gives null.
                    it.copy(
                        scrollToItem = symbolId?.let { symbol ->
                            selectedFavouriteInteractor
                                .selectedSymbolIdsFlow
                                .value
                                ?.indexOf(symbol)
                        }
                    )
                }
            }
        }
    }

    fun processAction(action: SelectedSymbolBlockUiAction) {

    }
}
