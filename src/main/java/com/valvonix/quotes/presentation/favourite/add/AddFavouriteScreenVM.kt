/*
 * Backs the screen for adding symbols to favourites by keeping one UI state flow that the screen
 * reads and changing it only from coroutines on the injected scope. In init, two subscriptions
 * start. One nests the current account, that account's symbol ids and the search filter to publish
 * the filtered list. The other turns the shared selection into the save flag. UI actions enter
 * through processAction. Search only writes the filter that the first subscription reacts to. Save
 * sends the selection remotely and, on success, navigates back and clears the shared selection,
 * filter and last-added state.
 */
package com.valvonix.quotes.presentation.favourite.add

import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.quotes.domain.interactor.AccountSymbolInteractor
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.FilterAddFavouriteInteractor
import com.valvonix.quotes.domain.interactor.FilterSymbolInteractor
import com.valvonix.quotes.domain.interactor.LastAddSymbolInteractor
import com.valvonix.quotes.domain.interactor.SelectedFavouriteInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AddFavouriteScreenVM constructor(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountSymbolInteractor = AccountSymbolInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val selectedFavouriteInteractor = SelectedFavouriteInteractor()
    private val favouritesInteractor = FavouritesInteractor()
    private val filterAddFavouriteInteractor = FilterAddFavouriteInteractor()
    private val filterSymbolInteractor = FilterSymbolInteractor()
    private val lastAddSymbolInteractor = LastAddSymbolInteractor()

    /**
     * Every write goes through update, which copies the latest value. This way the save coroutine
     * and both subscriptions each change only their own fields without losing each other's
     * changes.
     */
    private val _uiStateFlow = MutableStateFlow(initialAddFavouriteScreenUiState)
    val uiStateFlow: StateFlow<AddFavouriteScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * The back navigation is requested first. Then the selection, filter and last-added state kept
     * in those interactors are cleared.
     */
    private fun closeScreen() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        selectedFavouriteInteractor.clean()
        filterAddFavouriteInteractor.clean()
        lastAddSymbolInteractor.clean()
    }

    private fun save() {
        coroutineScope.launch {
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }

            // The selection is read once when saving starts. If it is null, nothing is sent, the
            // screen stays open and isLoading is reset.
            val symbolIds = selectedFavouriteInteractor.selectedSymbolIdsFlow.value
            symbolIds?.let {
                // On failure closeScreen is skipped, so the selection and filter stay in place and
                // only a toast is requested through the coordinator.
                try {
                    favouritesInteractor.addFavouriteRemote(it)
                    closeScreen()
                } catch (e: Throwable) {
                    Timber.e(e.stackTraceToString())
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.ShowToast("Failed to save changes")
                    )
                }
            }

            // This runs after both success and failure, so isLoading never stays true.
            _uiStateFlow.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * The state is not touched here. The new filter reaches uiStateFlow through getFilterFlow in
     * the innermost collector of subscribeRelatedData.
     */
    private fun search(filter: String) {
        filterAddFavouriteInteractor.setFilter(filter)
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Each collectLatest cancels the work below it when its own source changes. A new
            // account restarts the symbol-id stream, and new symbol ids restart the filter stream.
            // Null symbol ids are filtered as an empty list and keep the skeleton.
            currentAccountInteractor.getCurrentAccountFlow().filterNotNull().collectLatest { account ->
                accountSymbolInteractor.getSymbolIdsFlow(account.accountId).collectLatest { symbolIds ->
                    filterAddFavouriteInteractor.getFilterFlow().collectLatest { filter ->
                        val filteredSymbolsIds = filterSymbolInteractor.filterSymbolIds(
                            filter,
                            symbolIds ?: emptyList()
                        )
                        // For example, symbolIds ["A", "B"] and a filter for which filterSymbolIds
                        // returns an empty list give isSkeleton false, an empty symbolIds and
                        // isShowEmptyFilter true.
                        _uiStateFlow.update {
                            it.copy(
                                isSkeleton = symbolIds == null,
                                symbolIds = filteredSymbolsIds,
                                isShowEmptyFilter = filteredSymbolsIds.isEmpty()
                            )
                        }
                    }
                }
            }
        }

        coroutineScope.launch {
            // Save is enabled only for a non-null, non-empty selection. Null or [] gives false,
            // and ["X"] gives true.
            selectedFavouriteInteractor.selectedSymbolIdsFlow.map { it != null && it.isNotEmpty() }
                .collectLatest { isSelected ->
                    _uiStateFlow.update { it.copy(isSaveEnabled = isSelected) }
                }
        }

    }

    /**
     * This is the single entry point for screen actions. Each OnSave launches its own save
     * coroutine on the shared scope.
     */
    fun processAction(action: AddFavouriteScreenUiAction) {
        when (action) {
            AddFavouriteScreenUiAction.OnBack -> closeScreen()
            AddFavouriteScreenUiAction.OnSave -> save()
            is AddFavouriteScreenUiAction.OnSearch -> search(action.filter)
        }
    }
}
