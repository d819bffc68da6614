/*
 * Drives the favourites edit screen: processAction dispatches UI actions to private handlers,
 * which launch coroutines on the given scope and call the favourites interactor or the
 * coordinator. A collector started at construction copies favourite ids into the state flow. Back
 * and add save first, then ask the coordinator to navigate.
 */
package com.valvonix.quotes.presentation.favourite.edit

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditFavouriteScreenVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()

    internal val favouritesInteractor = FavouritesInteractor()

    /**
     * Starts from initialEditFavouritesScreenUiState; being internal, it can be written from
     * elsewhere in the module.
     */
    internal val _uiStateFlow: MutableStateFlow<EditFavouritesScreenUiState> = MutableStateFlow(initialEditFavouritesScreenUiState)

    val uiStateFlow: StateFlow<EditFavouritesScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Navigation is requested only after saveChange returns in the same coroutine, so the save
     * finishes before the screen is left.
     */
    private fun add() {
        coroutineScope.launch {
            saveChange()
            coordinatorInteractor.setNavigateObject(ComposeScreen.AddFavouriteQuotesScreen)
        }
    }

    private fun back() {
        coroutineScope.launch {
            saveChange()
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * Saves only when the move ended at a real, different position; for example, start 2 with end
     * 2, or any end of -1, saves nothing.
     */
    private fun moveEnd(start: Int, end: Int) {
        if (end != -1 && start != end)
            saveFavourites()
    }

    /**
     * Reorders on each step without saving; the save waits for OnMoveEnd.
     */
    private fun moveOneItem(start: Int, end: Int) {
        coroutineScope.launch {
            favouritesInteractor.moveFavourite(start, end)
        }
    }

    /**
     * Sets isLoading around the remote save so the screen can show progress while it runs.
     */
    private suspend fun saveChange() {
        _uiStateFlow.update { it.copy(isLoading = true) }
        favouritesInteractor.saveFavouritesRemote()
        _uiStateFlow.update { it.copy(isLoading = false) }
    }

    private fun saveFavourites() {
        coroutineScope.launch {
            favouritesInteractor.saveFavouritesRemote()
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            favouritesInteractor.getFavouriteIdsFlow().collectLatest { data ->
                // While no ids are known, show placeholder entries as a skeleton
                _uiStateFlow.update {
                    // The placeholder count copies the current list size, so three known ids
                    // become three entries suffixed 0, 1 and 2.
                    it.copy(
                        isSkeleton = data == null,
                        symbolIds = data ?: List(_uiStateFlow.value.symbolIds.size) { index -> "XXXXXX$index" }
                    )
                }
            }
        }
    }

    /**
     * isRefresh only sets the indicator flag; updateFavourites is always called with true.
     */
    private fun updateData(isRefresh: Boolean) {
        coroutineScope.launch {
            _uiStateFlow.update {
                it.copy(isRefresh = isRefresh)
            }
            favouritesInteractor.updateFavourites(true)
            _uiStateFlow.update {
                it.copy(isRefresh = false)
            }
        }
    }

    fun processAction(action: EditFavouriteScreenUiAction) {
        when (action) {
            EditFavouriteScreenUiAction.OnRefresh -> updateData(true)
            EditFavouriteScreenUiAction.OnBack -> back()
            EditFavouriteScreenUiAction.OnAdd -> add()
            is EditFavouriteScreenUiAction.OnMoveOneItem -> moveOneItem(action.start, action.end)
            is EditFavouriteScreenUiAction.OnMoveEnd -> moveEnd(action.start, action.end)
        }
    }
}
