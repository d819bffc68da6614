/*
 * Keeps the UI state for one row of the favourites edit list and handles that row's delete action.
 * On creation it starts collecting the symbol flow for symbolId in coroutineScope and turns each
 * emission into a new uiStateFlow value. A delete removes the favourite and then hands a timed
 * snackbar to the coordinator. The snackbar's action calls recoveryFavourites on the backup
 * interactor in the parent scope, and its dismiss saves favourites remotely.
 */
package com.valvonix.quotes.presentation.favourite.edit.item

import android.content.Context

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.domain.interactor.FavouritesBackupInteractor
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.SymbolInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class FavouriteEditItemVM(
    private val coroutineScope: CoroutineScope,
    private val parentCoroutineScope: CoroutineScope,
    private val context: Context,
    private val symbolId: String,
) {
    private val favouritesInteractor = FavouritesInteractor()
    private val favouritesBackupInteractor = FavouritesBackupInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val symbolInteractor = SymbolInteractor()

    /**
     * The state starts from the initial value with this row's symbolId filled in, so the row has a
     * state before the symbol flow emits.
     */
    private val _uiStateFlow = MutableStateFlow(initialFavouriteEditItemUiState.copy(symbolId = symbolId))
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun removeFavourite() {
        // The snackbar title takes the symbol name read once from the flow's current value, after
        // removeFavourite has returned.
        coroutineScope.launch {
            favouritesInteractor.removeFavourite(symbolId = symbolId)
            // onAction launches in parentCoroutineScope rather than coroutineScope, while
            // onDismiss calls saveFavouritesRemote directly without launching.
            val snackbarParams = ShowSnackbarParams(
                title = context.getString(R.string.quotes_favourite_remove_snackbar_message).format(
                    symbolInteractor.getSymbolFlow(symbolId = symbolId).value?.name
                ),
                iconType = ShowSnackbarParams.IconType.TIMER,
                actionLabel = context.getString(R.string.quotes_favourite_remove_snackbar_action_cancel),
                onAction = {parentCoroutineScope.launch {  favouritesBackupInteractor.recoveryFavourites() }},
                onDismiss = { favouritesInteractor.saveFavouritesRemote() },
            )
            // The snackbar is shown by passing a ShowSnackbar screen to setNavigateObject.
            coordinatorInteractor.setNavigateObject(ComposeScreen.ShowSnackbar(showSnackbarParams = snackbarParams))
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // collectLatest cancels work on an earlier symbol when a newer one arrives, and update
            // applies each change atomically.
            symbolInteractor
                .getSymbolFlow(symbolId = symbolId)
                .collectLatest { newSymbol ->
                    _uiStateFlow.update {
                        when {
                            // A null symbol resets the state to the initial copy, which drops any
                            // symbolName set before.
                            newSymbol == null -> initialFavouriteEditItemUiState.copy(symbolId = symbolId)
                            // A placeholder name means the symbol is not loaded yet
                            newSymbol.name.contains("XXXXXX") -> initialFavouriteEditItemUiState.copy(symbolId = symbolId)
                            else -> {
                                // Other fields of the current state are kept; only isSkeleton and
                                // symbolName change.
                                it.copy(
                                    isSkeleton = false,
                                    symbolName = newSymbol.name,
                                )
                            }
                        }
                    }
                }
        }
    }

    fun processAction(action: FavouriteEditItemUiAction) {
        // OnDelete is the only action handled, so every action leads to removeFavourite.
        when (action) {
            FavouriteEditItemUiAction.OnDelete -> removeFavourite()
        }
    }
}
