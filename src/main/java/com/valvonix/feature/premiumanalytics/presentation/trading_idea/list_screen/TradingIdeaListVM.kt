/*
 * Holds the state of the trading-idea list screen. It turns the filter interactor's chip list into
 * chips UI state, exposes a non-null gold flag and a paged idea list cached in the supplied scope,
 * and maps UI actions to navigation, audit and search calls. Chip selection and search text are
 * written to the filters interactor rather than held here. The only local mutable state is the
 * searching flag.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen

import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.TradingIdeaFiltersInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.TradingIdeaListInteractor
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The supplied scope owns both the init collection job and the paging cache, so cancelling it
 * stops both.
 */
class TradingIdeaListVM(private val coroutineScope: CoroutineScope) {
    private val ideaListInteractor: TradingIdeaListInteractor = TradingIdeaListInteractor()
    private val chipsInteractor: TradingIdeaFiltersInteractor = TradingIdeaFiltersInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    /**
     * Turned on by `ClickSearch` and turned off only by an `OnSearch` with blank text.
     */
    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching

    /**
     * Each emission of the chip list is rebuilt in full into a new `ChipsViewUiState`.
     */
    val chipsUiState: Flow<ChipsViewUiState> =
        chipsInteractor.getChipsUi()
            .map { list ->
                ChipsViewUiState(
                    list.map {
                        // A null id becomes empty here, and the click handler maps empty back to
                        // null, so tapping such a chip clears the selected filter. Every chip is
                        // drawn at size M.
                        ChipsItemUiState(
                            id = it.id.orEmpty(),
                            title = it.text.orEmpty(),
                            isSelected = it.isSelected,
                            isClickable = it.isClickable,
                            size = ChipsSizeState.M,
                        )
                    }
                ) {
                    // Tapping a chip stores that chip's id as the selected filter ("All" has none).
                    chipsInteractor.setSelectedFilterID(it.ifEmpty { null })
                }
            }

    /**
     * A null from the account flow counts as not golden.
     */
    val isGoldFlow: Flow<Boolean> = accountStateInteractor.isGoldFlow().map { it == true }


    init {
        // `collect()` with no action only drives the initialization flow on IO, until it completes
        // or the scope is cancelled.
        coroutineScope.launch(Dispatchers.IO) {
            chipsInteractor.initializeChipsLocally().collect()
        }
    }

    /**
     * `cachedIn` shares one loaded paging stream among collectors, so recollecting after
     * recomposition does not restart loading.
     */
    val tradingDetailsListUiState: Flow<PagingData<TradingIdeaItemUiState>> =
        ideaListInteractor.getTradingIdeasListFlow().cachedIn(coroutineScope)

    private fun search(str: String?) {
        chipsInteractor.search(str)
    }

    /**
     * Clears both the search query and the chip selection, though the searching flag is left as it
     * is.
     */
    fun dropFilters() {
        search(null)
        chipsInteractor.setSelectedFilterID(null)
    }

    internal fun processAction(action: TradingIdeaListScreenUiAction) {
        when (action) {
            TradingIdeaListScreenUiAction.OnRefresh -> {}

            TradingIdeaListScreenUiAction.OnBack -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }

            TradingIdeaListScreenUiAction.OnGoldStateScreen -> {
                // The audit event is recorded before navigating to the gold status screen.
                audit.onClickGoldDialogState()
                coordinatorInteractor.navigateToGoldStatusScreen()
            }

            TradingIdeaListScreenUiAction.ClickSearch -> {
                _isSearching.value = true
            }

            is TradingIdeaListScreenUiAction.OnSearch -> {
                // Whitespace-only text such as "  " fails `isNotBlank`, so it clears the query and
                // also leaves search mode.
                if (action.text.isNotBlank()) {
                    search(action.text)
                } else {
                    search(null)
                    _isSearching.value = false
                }
            }
        }
    }
}
