/*
 * Keeps the UI state of one list item that shows a symbol with a selection toggle. On
 * construction, three coroutines start in the caller's scope, and each collects one source: the
 * symbol details, the selected ids or the favourite ids. Each writes only its own fields into the
 * shared MutableStateFlow through update, so one collector doesn't overwrite another's fields.
 * Clicks enter through processAction and only change the selected set, and the checkbox then
 * follows through the selection flow.
 */
package com.valvonix.quotes.presentation.favourite.add.item

import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.SelectedFavouriteInteractor
import com.valvonix.quotes.domain.interactor.SymbolInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The collectors run until coroutineScope is cancelled, because nothing in this class stops them.
 */
class SymbolWithToggleItemVM(private val coroutineScope: CoroutineScope, internal val symbolId: String) {
    private val symbolInteractor = SymbolInteractor()
    private val selectedFavouriteInteractor = SelectedFavouriteInteractor()
    private val favouritesInteractor = FavouritesInteractor()
    /**
     * Starts from the initial state with this item's symbolId, so the id is set before any flow
     * emits.
     */
    internal val _uiStateFlow = MutableStateFlow(initialSymbolWithToggleItemUiState.copy(symbolId = symbolId))
    val uiStateFlow: StateFlow<SymbolWithToggleItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Toggles against the isChecked value currently shown, without touching the state; the new
     * value arrives back through selectedSymbolIdsFlow.
     */
    private fun onClickCheck() {
        if (uiStateFlow.value.isChecked) {
            selectedFavouriteInteractor.removeSymbolId(symbolId)
        } else {
            selectedFavouriteInteractor.addSymbolId(symbolId)
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            symbolInteractor.getSymbolFlow(symbolId).collectLatest { symbol ->
                _uiStateFlow.update {
                    // Without a usable symbol the item falls back to the initial state
                    when {
                        // Resetting to the initial state keeps isChecked and isFavourite set by
                        // the other collectors.
                        symbol == null -> initialSymbolWithToggleItemUiState.copy(symbolId = symbolId, isChecked = it.isChecked, isFavourite = it.isFavourite)
                        // A name with this prefix is handled the same way as a null symbol.
                        symbol.name.startsWith("XXXXXX") -> initialSymbolWithToggleItemUiState.copy(symbolId = symbolId, isChecked = it.isChecked, isFavourite = it.isFavourite)
                        else -> {
                            // Only a usable symbol clears isSkeleton and fills in the name,
                            // description and icon.
                            it.copy(isSkeleton = false, symbolName = symbol.name, symbolDescr = symbol.description, iconUrl = symbol.iconUrl)
                        }
                    }
                }
            }
        }
        coroutineScope.launch {
            selectedFavouriteInteractor.selectedSymbolIdsFlow.map { selectedSymbolIds ->
                selectedSymbolIds.contains(symbolId)
            }.collectLatest { isChecked ->
                _uiStateFlow.update { it.copy(isChecked = isChecked) }
            }
        }
        coroutineScope.launch {
            // A null id list counts as not favourite.
            favouritesInteractor.getFavouriteIdsFlow().map { selectedSymbolIds ->
                selectedSymbolIds?.contains(symbolId) ?: false
            }.collectLatest { isFavourite ->
                _uiStateFlow.update { it.copy(isFavourite = isFavourite) }
            }
        }
    }

    fun processAction(action: SymbolWithToggleItemUiAction) {
        when (action) {
            SymbolWithToggleItemUiAction.OnClick -> onClickCheck()
        }
    }
}
