/*
 * Keeps the UI state of one symbol row and handles that row's actions. Construction starts
 * collecting the symbol and quote flows for symbolId in the caller's scope, and each combined
 * emission rewrites the state. A click reads the current account and hands a trading web view
 * screen to the coordinator. Dispose releases the quote subscription.
 */
package com.valvonix.quotes.presentation.main.item

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.quotes.domain.interactor.QuoteInteractor
import com.valvonix.quotes.domain.interactor.SymbolInteractor
import com.valvonix.domain.account.entity.ServerType
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SymbolItemVM(
    private val coroutineScope: CoroutineScope,
    private val symbolId: String,
    private val isShowFavouriteStar: Boolean,
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    private val symbolInteractor = SymbolInteractor()
    private val quoteInteractor = QuoteInteractor()

    /**
     * The state starts from the shared initial state with this row's id and star flag, which is
     * the same value the reset branches below rebuild.
     */
    private val _uiStateFlow = MutableStateFlow(
        initialSymbolItemUiState.copy(
            symbolId = symbolId,
            isShowFavouriteStar = isShowFavouriteStar,
        )
    )
    val uiStateFlow: StateFlow<SymbolItemUiState> = _uiStateFlow.asStateFlow()

    /**
     * This block runs after the field initializers above, so the interactors and state flow exist
     * when collection starts. Moved above them, it would find those fields not yet set.
     */
    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // combine emits only after both flows have emitted at least once, so the state stays
            // at its initial value until then. After that, every emission from either flow
            // produces a new pair.
            symbolInteractor.getSymbolFlow(symbolId = symbolId).combine(
                quoteInteractor.getQuoteFlow(symbolId = symbolId)
            ) { symbol, quote -> Pair(symbol, quote) }.collectLatest {
                val (symbol, quote) = it
                _uiStateFlow.update {
                    // If either the symbol or the quote is null, the row returns to its initial
                    // state instead of keeping the old one.
                    if (symbol != null && quote != null) {
                        // A name containing this marker resets to the initial state, keeping the
                        // constructor's isShowFavouriteStar.
                        if (symbol.name.contains("XXXXXX")) {
                            initialSymbolItemUiState.copy(
                                symbolId = symbolId,
                                isShowFavouriteStar = isShowFavouriteStar,
                            )
                        } else {
                            // Only the skeleton flag changes here, and every other field keeps its
                            // current value.
                            it.copy(
                                isSkeleton = false
                            )
                        }
                    } else {
                        initialSymbolItemUiState.copy(
                            symbolId = symbolId,
                            isShowFavouriteStar = isShowFavouriteStar,
                        )
                    }
                }
            }
        }
    }

    fun processAction(action: SymbolItemUiAction) {
        when (action) {
            SymbolItemUiAction.OnClick -> coroutineScope.launch {
                // The terminal opens on the current account, demo or real as that account is.
                val account = currentAccountInteractor.getCurrentAccount()
                // If no current account is returned, isDemo is false and accountId falls back to
                // "0".
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.TradingWebViewScreen(
                        screenParams = TradingWebViewScreenParams(
                            isDemo = account?.server == ServerType.DEMO,
                            accountId = account?.accountId ?: "0",
                        )
                    )
                )
            }

            SymbolItemUiAction.OnDisposeView -> {
                // Only the quote subscription is released here. The collection launched in init
                // keeps running until the caller's coroutineScope is cancelled.
                quoteInteractor.unsubscribeQuote(symbolId = symbolId)
            }
        }
    }
}
