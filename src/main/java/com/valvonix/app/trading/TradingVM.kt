/*
 * Loads a full quote snapshot once, keeps its symbols as an unfiltered source list and publishes a
 * group list that starts with a synthetic "all" entry. If the snapshot carries a websocket value,
 * the socket provider is pointed at it and streamed pairs are merged into the source entries
 * through the pair mapper. Every change of stream data, chip selection or query text ends in
 * applyOptions, which filters the source list by the current group and the query and posts the
 * result to symbols.
 */
package com.valvonix.app.trading

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.interactor.QuotesInteractor
import com.valvonix.data.mapper.PairMapper
import com.valvonix.data.model.CurrencyPair
import com.valvonix.data.model.Group
import com.valvonix.data.model.QuotesFull
import com.valvonix.ext.strings
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.socket.ScreenStatusRepository
import com.valvonix.util.socket_provider.SocketProvider
import com.tinder.scarlet.Lifecycle
import java.util.Locale

class TradingVM(
        context: Context,
        private val quotesInteractor: QuotesInteractor,
        private val pairMapper: PairMapper,
        val screenStatusRepository: ScreenStatusRepository,
        private val analyticsManager: IAnalyticsManager,
        private val socketProvider: SocketProvider,
        private val tradingLifecycle: Lifecycle
) : BaseViewModel() {

    val symbols = MutableLiveData<List<CurrencyPair>>()
    val groups = MutableLiveData<List<Group>>()
    private val labelAll = context.strings[R.string.all]
    // A group with id -1 stands for "all symbols"
    private var currentGroup: Group = Group(-1, "", true)
    /**
     * Unfiltered snapshot; socket updates change its entries in place, and the filtered symbols
     * list is always derived from it.
     */
    private var sourceSymbols: List<CurrencyPair> = arrayListOf()

    var queryText: MutableLiveData<String> = MutableLiveData<String>()

    init {
        // Runs before getQuotes, so the provider already has its lifecycle when handleQuotesFull
        // sets the socket URL and starts observing.
        socketProvider.setLifecycle(tradingLifecycle)
        getQuotes()
    }

    fun getQuotes() {
        launch {
            quotesInteractor.quotesFull(::handleQuotesFull, ::handleState)
        }
    }

    private fun observeFullQuotes() {
        launchIO {
            quotesInteractor.observeFullQuotes(::handleQuotesSocket)
        }
    }

    private fun handleQuotesFull(quotes: QuotesFull) {
        // Streaming starts only when the snapshot has a websocket value; otherwise the list stays
        // as loaded.
        quotes.websocket?.let {
            socketProvider.setSocketUrl(it)
            observeFullQuotes()
        }
        sourceSymbols = quotes.symbols.toMutableList()
        val groupsValues = mutableListOf<Group>().apply {
            // Placed at index 0 so that groupsValues.first() is always this "all" entry, which
            // checkChip relies on.
            add(0, Group(id = -1, name = " $labelAll", isChecked = true))
            addAll(quotes.groups)
        }
        groups.value = groupsValues
        if (quotes.groups.isNotEmpty())
            currentGroup = groupsValues.first()
        symbols.postValue(quotes.symbols)
    }

    private fun handleQuotesSocket(freshItems: List<CurrencyPair>) {
        freshItems.forEach { pair ->
            val pairFromSource = sourceSymbols.firstOrNull { it.name == pair.name }
            // Only pairs in the selected group are updated, or every pair when id is -1; e.g. with
            // group "Metals" selected, a fresh "EURUSD" tick in group "Forex" leaves its source
            // entry unchanged.
            if (pairFromSource?.group == currentGroup.name || currentGroup.id == -1)
                pairMapper.updatePair(pairFromSource, pair)
        }
        applyOptions()
    }

    fun applyOptions() {
        val list = sourceSymbols.filter {
            val matchGroup = (it.group == currentGroup.name) || currentGroup.id == -1
            // A null query becomes "", which every name contains; query "eur" matches "EURUSD"
            // because both sides are lowercased.
            matchGroup && it.name.toLowerCase(Locale.ROOT).contains(queryText.value?.toLowerCase(Locale.ROOT).orEmpty())
        }
        symbols.postValue(list)
    }

    /**
     * Tapping an already checked chip clears the selection back to the "all" entry; tapping an
     * unchecked chip makes it the only checked one.
     */
    fun checkChip(chipItem: Group) {
        val groupsValues = groups.value.orEmpty()
        val isOn = chipItem.isChecked
        groupsValues.forEach { it.isChecked = false }
        if (isOn) {
            groupsValues.first().isChecked = true
            currentGroup = groupsValues.first()
        } else {
            chipItem.apply { this.isChecked = true }
            currentGroup = chipItem
        }
        applyOptions()
        // Reassigned after the in-place isChecked changes so that observers are notified.
        groups.value = groupsValues
    }
}
