/*
 * Loads the full quote list once, keeps an unfiltered copy of the pairs, and publishes filtered
 * views and filter chips through LiveData for the trading screen. getQuotes fetches through
 * QuotesInteractor, maps the response to QuotesFull, caches it, and hands it to handleQuotesFull.
 * It then opens the websocket stream through updateQuotes. Each socket update is merged into
 * sourceSymbols, and applyOptions re-posts the filtered list. checkChip and queryText change the
 * filter, and both lead to applyOptions, so the group and the search text always apply together.
 */
package com.valvonix.quotes.presentation.trading

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.valvonix.R
import com.valvonix.core.ResultCore
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.util.ext.getStrings
import com.valvonix.feature.common.ca.domain.model.Group
import com.valvonix.feature.common.ca.domain.model.QuotesFull
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.quotescore.EchoWebSocketListenerCurrencyPair
import com.valvonix.quotescore.QuotesInteractor
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TradingVM constructor(
    context: Context,
    private val quotesCoreInteractor: QuotesInteractor,
    private val pairMapper: PairMapper,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    val symbols = MutableLiveData<List<CurrencyPair>>() //data observe
    val groups = MutableLiveData<List<Group>>() //filter groups
    private val labelAll = getStrings(context)[R.string.all]
    private var quotesFull: QuotesFull? = null
    /**
     * Id -1 marks the "all" chip: while currentGroup has this id, applyOptions ignores the group
     * and filters by search text only.
     */
    private var currentGroup = Group(-1, "", true)
    /**
     * Unfiltered master list; socket updates are merged into it, and every filtered list posted to
     * symbols is derived from it.
     */
    private var sourceSymbols: MutableList<CurrencyPair> = arrayListOf()
    val symbolsFirstLoaded = MutableLiveData<Boolean>(null)//State loading symbols

    var queryText: MutableLiveData<String?> = MutableLiveData() //search

    init { setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.TRADING_VIEW) }

    /**
     * On a later call the cached result skips the network fetch. Each call still starts a new
     * socket collection.
     */
    fun getQuotes(coroutineScope: CoroutineScope, lifecycleOwner: LifecycleOwner) =
        coroutineScope.launch(Dispatchers.IO) {
            // Quotes already loaded: only reconnect to the socket
            quotesFull?.let { cached ->
                cached.websocket?.let { url ->
                    updateQuotes(url, coroutineScope, lifecycleOwner)
                }
                // Returns even when the cache has no websocket URL, so a cached result is never
                // fetched again.
                return@launch
            }
            // Pairs are sorted by name before mapping. Groups get their list index as id, so the
            // first server group has id 0 and never clashes with the -1 "all" chip.
            val result = quotesCoreInteractor.getQuotesFull().run {
                when (this) {
                    is ResultCore.Success.Result -> QuotesFull(
                        this.value.symbols?.sortedBy { it.name }?.map { resp ->
                            pairMapper.entityToModel(resp, PairMapper.TradingChange.NOTHING, 2)
                        } ?: emptyList(),
                        groups = this.value.groups?.mapIndexed { i, s -> Group(i, s) }
                            ?: emptyList(),
                        websocket = this.value.websocket
                    )
                    else -> null
                }
            }
            // A non-success result maps to null. Then nothing is cached or posted, and
            // symbolsFirstLoaded stays null.
            result?.also {
                this@TradingVM.quotesFull = it
                handleQuotesFull(it)
                it.websocket?.let { url ->
                    updateQuotes(url, coroutineScope, lifecycleOwner)
                }
            }
        }


    private fun handleQuotesFull(quotesFull: QuotesFull) {
        // Only the first successful load sets this flag; later loads leave it unchanged.
        if (symbolsFirstLoaded.value == null) {
            symbolsFirstLoaded.postValue(true) //State is first loading
        }
        sourceSymbols = quotesFull.symbols.toMutableList()
        val groupsTransplant = arrayListOf<Group>()

        groupsTransplant.add(Group(-1, " $labelAll", true))
        groupsTransplant.addAll(quotesFull.groups)
        groups.postValue(groupsTransplant) //post values of groups
        // Only when the server returned groups and no chip was chosen. The chosen chip is the
        // prepended "all" chip, so currentGroup keeps id -1.
        if (quotesFull.groups.isNotEmpty() && currentGroup.id == -1) {
            currentGroup = groupsTransplant.first()
        }
        symbols.postValue(quotesFull.symbols)
    }

    /**
     * for [checkChip] and [queryText]
     * */
    fun applyOptions() {
        // Posts copies rather than the instances in sourceSymbols that updateQuotes passes to
        // pairMapper.updatePair.
        val source = sourceSymbols.map { it.copy() }
        // Example: with currentGroup named "FX" and query "eur", a pair "EURUSD" in group "FX"
        // passes. A null query becomes "", which every name contains.
        symbols.postValue(source.filter {
            (it.group == currentGroup.name || currentGroup.id == -1) && it.name.lowercase()
                .contains(
                    queryText.value?.lowercase() ?: ""
                )
        })
    }

    /**
     * Selecting an unchecked chip checks it. Selecting the checked chip falls back to the first
     * one, the "all" chip. The Group objects are changed in place and the same list is posted
     * again.
     */
    fun checkChip(chipItem: Group) {
        val listChips = groups.value ?: emptyList()
        listChips.forEach { it.isChecked = false }
        if (chipItem.isChecked.not()) {
            listChips.find { it.id == chipItem.id }?.apply {
                isChecked = true
                currentGroup = this
            }
        } else {
            listChips.first().isChecked = true
            currentGroup = listChips.first()
        }

        applyOptions()
        groups.postValue(listChips)
    }


    private fun updateQuotes(
        webSocket: String,
        externalScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner
    ) =
        externalScope.launch(Dispatchers.Main) {
            // Runs on Main, and its result is then collected on IO.
            val data = quotesCoreInteractor.delegateListenerToFlow(
                webSocket,
                EchoWebSocketListenerCurrencyPair(pairMapper, externalScope),
                lifecycleOwner
            )

            externalScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            data.flow.collectLatest {
                when (it) {
                    is ResultCore.Success.Result -> {
                        // Merge incoming quotes into the source pairs with the same id
                        sourceSymbols.forEach { source ->
                            it.value.forEach { pair ->
                                if (source.id == pair.id) {
                                    // Each incoming pair is matched by id against every source
                                    // pair. The code ignores the result of updatePair.
                                    pairMapper.updatePair(source, pair)
                                }
                            }
                        }
                        applyOptions()
                    }
                    is ResultCore.Failure.Error -> {
                        // On an error the socket is closed; nothing here reconnects it.
                        data.closeSocket()
                    }
                    else -> Unit
                }
            }
            }
        }
}
