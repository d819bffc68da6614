/*
 * Builds the display state for one symbol's block and exposes it as a read-only StateFlow. On
 * construction it launches a collector that joins the symbol, quote and daily change flows for
 * this id into the state. When the star is enabled, a second collector tracks whether the id is
 * among the favourites. Both collectors write through update on the same MutableStateFlow, each
 * changing only its own fields. The dispose action releases the quote subscription for this id.
 */
package com.valvonix.quotes.presentation.view.symbol

import com.valvonix.quotes.domain.entity.QuoteChanges
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.QuoteChangesInteractor
import com.valvonix.quotes.domain.interactor.QuoteInteractor
import com.valvonix.quotes.domain.interactor.SymbolInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SymbolBlockVM(
    private val coroutineScope: CoroutineScope,
    private val symbolId: String,
    private val isShowFavouriteStar: Boolean,
) {
    private val symbolInteractor = SymbolInteractor()
    private val quoteInteractor = QuoteInteractor()
    private val quoteChangesInteractor = QuoteChangesInteractor()
    private val favouritesInteractor = FavouritesInteractor()

    /**
     * Seeded with this id before either collector has emitted anything.
     */
    private val _uiStateFlow = MutableStateFlow(initialSymbolBlockUiState.copy(symbolId = symbolId))
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // combine emits only once all three flows have emitted at least once, then again on
            // any change; collectLatest drops the handling of a superseded triple.
            combine(symbolInteractor.getSymbolFlow(symbolId), quoteInteractor.getQuoteFlow(symbolId), quoteChangesInteractor.getQuoteChangesFlow(symbolId), ::Triple)
                .collectLatest { (symbol, quote, quoteChangesDay) ->
                    _uiStateFlow.update { state ->
                        if (symbol == null || quote == null) {
                            // This replaces the whole state, except the star value set by the
                            // favourites collector.
                            initialSymbolBlockUiState.copy(symbolId = this@SymbolBlockVM.symbolId, isShowFavouriteStar = state.isShowFavouriteStar)
                        } else if (symbol.name.contains("XXXXXX")) {
                            // Placeholder symbol names reset the block to its initial state
                            initialSymbolBlockUiState.copy(symbolId = this@SymbolBlockVM.symbolId, isShowFavouriteStar = state.isShowFavouriteStar)
                        } else {
                            // Copying the current state keeps the star flag set by the favourites
                            // collector across each data update.
                            state.copy(
                                isSkeleton = false,
                                symbolName = symbol.name,
                                symbolDescr = symbol.description,
                                iconUrl = symbol.iconUrl,
                                priceUi = quote.bidFormatted,
                                quoteChangeUi = getQuoteChangeUi(quoteChangesDay),
                                isPositiveQuoteChange = isQuoteChangesPositive(quoteChangesDay),
                            )
                        }
                    }
                }
        }
        // Without the flag no favourites collector runs, so the star keeps whatever value the
        // initial state gives it.
        if (isShowFavouriteStar) {
            coroutineScope.launch {
                favouritesInteractor
                    .getFavouriteIdsFlow()
                    .map {
                        // A null id set counts as not favourite.
                        it?.contains(symbolId) ?: false
                    }
                    .collectLatest { isFavourite ->
                        _uiStateFlow.update { state ->
                            state.copy(
                                isShowFavouriteStar = isFavourite,
                            )
                        }
                    }
            }
        }
    }

    fun processAction(action: SymbolBlockUiAction) {
        when (action) {
            SymbolBlockUiAction.OnDisposeView -> {
                // Only the quote subscription is released; both collectors keep running until the
                // caller's scope is cancelled.
                quoteInteractor.unsubscribeQuote(symbolId)
            }
        }
    }

    /**
     * Drops the sign, which isQuoteChangesPositive carries instead: a day of -1.5 gives "1.5%",
     * while null or zero gives an empty string.
     */
    private fun getQuoteChangeUi(quoteChangesDay: QuoteChanges?) = if (quoteChangesDay != null && quoteChangesDay.day != 0f) {
        "${quoteChangesDay.day.toBigDecimal().abs().toPlainString()}%"
    } else {
        ""
    }

    /**
     * Null and zero count as positive, so only a negative day, such as -0.2, gives false.
     */
    private fun isQuoteChangesPositive(quoteChangesDay: QuoteChanges?) = (quoteChangesDay?.day ?: 0f) >= 0f
}
