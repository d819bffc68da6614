package com.valvonix.quotes

import com.valvonix.centrifuge.domain.repository.ChannelRawDataRepository
import com.valvonix.quotes.domain.entity.Quote
import com.valvonix.quotes.domain.entity.Symbol
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.FilterSymbolInteractor
import com.valvonix.quotes.domain.interactor.QuoteInteractor
import com.valvonix.quotes.domain.interactor.SelectedFavouriteInteractor
import com.valvonix.quotes.domain.repository.LastAddSymbolRepository
import com.valvonix.quotes.domain.repository.SymbolRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules of the Quotes tab's domain: live prices over the loaded quote, and the favourites picked on the add screen. */
class QuotesRulesTest {

    @Test
    fun feedPriceReplacesLoadedPrice() = runBlocking {
        SymbolRepository.addData("s1", Symbol("s1", "EURUSD", "Euro / Dollar", ""))
        val interactor = QuoteInteractor()
        interactor.updateQuotes(listOf(Quote("q1", "s1", "EURUSD", 1.1f, "1.10000", 1.2f, "1.20000")))
        val flow = interactor.getQuoteFlow("s1")
        // no feed message yet: the loaded quote is shown as it is
        assertEquals("1.10000", withTimeout(5_000) { flow.first() }?.bidFormatted)
        // the feed pushes on the channel named after the symbol in lower case
        ChannelRawDataRepository.addData("quotes:eurusd", """{"bid":"1.08512","ask":"1.08530"}""")
        val live = withTimeout(5_000) { flow.filter { it?.bidFormatted == "1.08512" }.first() }!!
        assertEquals(1.08512f, live.bid)
        assertEquals("1.08530", live.askFormatted)
        // ids and name stay those of the loaded quote
        assertEquals("q1", live.quoteId)
    }

    @Test
    fun pickedFavourites() {
        val interactor = SelectedFavouriteInteractor()
        interactor.clean()
        assertEquals(emptyList<String>(), interactor.selectedSymbolIdsFlow.value)
        interactor.addSymbolId("a")
        interactor.addSymbolId("b")
        interactor.addSymbolId("a")
        assertEquals("a", LastAddSymbolRepository.dataFlow.value)
        // duplicates are kept and removing drops only the first match
        interactor.removeSymbolId("a")
        assertEquals(listOf("b", "a"), interactor.selectedSymbolIdsFlow.value)
        interactor.removeSymbolId("x")
        assertEquals(listOf("b", "a"), interactor.selectedSymbolIdsFlow.value)
    }

    @Test
    fun searchMatchesNameOrDescriptionIgnoringCase() {
        SymbolRepository.addData("f1", Symbol("f1", "GBPUSD", "Pound / Dollar", ""))
        SymbolRepository.addData("f2", Symbol("f2", "XAUUSD", "Gold", ""))
        val filter = FilterSymbolInteractor()
        assertEquals(listOf("f2"), filter.filterSymbolIds("gOLd", listOf("f1", "f2")))
        assertEquals(listOf("f1", "f2"), filter.filterSymbolIds("usd", listOf("f1", "f2")))
        // no filter keeps every id; a filter drops ids with no symbol behind them
        assertEquals(listOf("f1", "none"), filter.filterSymbolIds(null, listOf("f1", "none")))
        assertEquals(listOf("f1"), filter.filterSymbolIds("", listOf("f1", "none")))
    }

    @Test
    fun favouriteMovesToTheIndexAfterRemoval() = with(FavouritesInteractor()) {
        val list = mutableListOf("a", "b", "c")
        list.moveInt(0, 2)
        assertEquals(listOf("b", "c", "a"), list)
        list.moveInt(2, 0)
        assertEquals(listOf("a", "b", "c"), list)
    }
}
