/*
 * View model for a quote screen that holds the shown currency pair, its chart resolutions and its
 * chart data as LiveData. On construction it starts listening for full-quote socket updates, which
 * it merges into the current pair, and it requests the chart. Chart loading has two stages:
 * quotesChart fetches a snapshot into firstDataChart, and its callback then starts
 * observeQuotesChart, which streams updates into quotesChart. selectResolution changes the
 * resolution and runs this sequence again.
 */
package com.valvonix.app.quote

import androidx.lifecycle.MutableLiveData
import com.valvonix.data.interactor.QuotesInteractor
import com.valvonix.data.mapper.PairMapper
import com.valvonix.data.model.CurrencyPair
import com.valvonix.data.model.QuotesChart
import com.valvonix.data.model.Resolution
import com.valvonix.ui.views.ChartTypeButtons
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.socket.ScreenStatusRepository
import kotlinx.coroutines.Job

internal class QuoteVM(
    private val quotesInteractor: QuotesInteractor,
    private val pairMapper: PairMapper,
    val screenStatusRepository: ScreenStatusRepository
) : BaseViewModel() {
    val pair = MutableLiveData<CurrencyPair>()
    val resolutions = MutableLiveData<List<Resolution>>()
    val firstDataChart = MutableLiveData<QuotesChart>()
    val quotesChart = MutableLiveData<QuotesChart>()

    /**
     * Resolution used by every chart request. It starts as the first list entry, m1, which is the
     * only one created as selected, and it changes only in selectResolution.
     */
    private var currentResolution: Resolution
    var currentChart = ChartTypeButtons.Charts.LINE
    /**
     * The one running chart-update stream, kept so that starting a new stream cancels the old one
     * instead of leaving both running.
     */
    private var observeJob: Job? = null

    init {
        observeFullSocket()
        quotesChart()
        resolutions.value = listOf(
            Resolution("m1", 1, 15000, 12 * 60.0, true),
            Resolution("m5", 5, 15000, 12 * 60.0),
            Resolution("m15", 15, 15000, 12 * 60.0),
            Resolution("m30", 30, 15000, 12 * 60.0),
            Resolution("h1", 60, 15000, 12 * 60.0),
            Resolution("h4", 60 * 4, 15000, 12 * 60.0),
            Resolution("d1", 60 * 24, 15000, 12 * 60.0),
            Resolution("w1", 60 * 24 * 7, 15000, 12 * 60.0),
            Resolution("m1", 60 * 24 * 30, 15000, 12 * 60.0),
        )
        currentResolution = resolutions.value!!.first()
    }

    private fun observeFullSocket() {
        launchIO {
            quotesInteractor.observeFullQuotes {
                // Pick the socket update that belongs to the currently shown pair
                val pair = it.firstOrNull { pair -> pair.name == this.pair.value?.id }
                // The match is null when no socket entry names the current pair, and it is passed
                // to updatePair as it is.
                pairMapper.updatePair(this.pair.value, pair)
                // Re-posts the same mutated object so observers redraw with the merged fields.
                this.pair.postValue(this.pair.value)
            }
        }
    }

    fun quotesChart() {
        launch {
            quotesInteractor.quotesChart({
                firstDataChart.value = it
                // The stream starts only after the snapshot arrives, so live updates always follow
                // the initial data.
                observeQuotesChart()
            }, ::handleState, pair.value!!.id, currentResolution.resolution, currentResolution.limit)
        }
    }

    private fun observeQuotesChart() {
        observeJob?.cancel()
        observeJob = launch {
            quotesInteractor.observeQuotesChart({
                quotesChart.value = it
            }, this@QuoteVM::handleState, pair.value!!.id, currentResolution.resolution, 60)
        }
    }

    fun selectResolution(resolution: Resolution) {
        val value = resolutions.value ?: emptyList()
        // Tapping the resolution that is already selected returns here, so the chart is not
        // reloaded.
        if (resolution.isSelected) return
        value.forEach { it.isSelected = false }
        resolution.isSelected = true
        currentResolution = resolution
        quotesChart()
        // Assigning the same list again notifies observers that the isSelected flags changed.
        resolutions.value = value
    }
}
