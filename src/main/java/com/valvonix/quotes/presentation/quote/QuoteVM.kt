/*
 * Backs a quote screen for one currency pair: it holds the pair, a fixed set of chart resolutions
 * and two chart streams, and loads a full chart for the selected resolution at creation.
 * flowNewPair fetches the full quote list once to refresh the pair and learn a websocket URL, then
 * streams live updates, each of which refreshes the pair and requests a short chart tail.
 * isExecutingGetQuotesChartFull is shared by these requests so that short refreshes are skipped
 * while a full load runs. selectResolution switches the resolution and reloads the full chart into
 * firstDataChart.
 */
package com.valvonix.quotes.presentation.quote

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.valvonix.core.ResultCore
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.domain.model.Resolution
import com.valvonix.feature.common.ca.domain.model.ResolutionCapacity
import com.valvonix.feature.common.ca.domain.model.ResolutionPeriod
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.Utils
import com.valvonix.quotes.presentation.ui.view.ChartTypeButtons
import com.valvonix.quotescore.EchoWebSocketListenerCurrencyPair
import com.valvonix.quotescore.QuotesInteractor
import com.valvonix.quotescore.data.PairMapper
import com.valvonix.quotescore.data.QuotesChart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class QuoteVM(
    private val quotesInteractor: QuotesInteractor,
    private val pairMapper: PairMapper,
    val preferenceStorage: PreferenceStorage,
    val args: QuoteViewArgs,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * Set when a full chart request starts; short refresh requests return early while it is true.
     */
    var isExecutingGetQuotesChartFull = false
    val pair = MutableLiveData(args.pair)
    /**
     * Assigned in init before the first chart request, which reads it.
     */
    internal var currentResolution: Resolution
    val resolutions = MutableLiveData<List<Resolution>>()

    var currentChart: ChartTypeButtons.Charts = ChartTypeButtons.Charts.LINE
    val firstDataChart = MutableLiveData<QuotesChart>()
    val quotesChart = MutableLiveData<QuotesChart>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.QUOTE_VIEW)
        // set resolutions
        resolutions.value = listOf(
            Resolution(ResolutionPeriod.ONE_DAY, ResolutionCapacity.M15, 15_000, isSelected = true),
            Resolution(ResolutionPeriod.ONE_WEEK, ResolutionCapacity.H4, 15_000),
            Resolution(ResolutionPeriod.ONE_MONTH, ResolutionCapacity.D1, 15_000),
            Resolution(ResolutionPeriod.THREE_MONTHS, ResolutionCapacity.D1, 15_000),
            Resolution(ResolutionPeriod.HALF_YEAR, ResolutionCapacity.W1, 15_000),
            Resolution(ResolutionPeriod.ONE_YEAR, ResolutionCapacity.W1, 15_000)
        )
        // The non-null assertion holds because the value was set synchronously just above; this
        // local shadows the property for the rest of init.
        val resolutions = resolutions.value!!

        // first throws if nothing is selected; here only the one-day entry is flagged, so it
        // becomes the starting resolution.
        currentResolution = resolutions.first { it.isSelected }
        // Default needFullData is true, so this loads currentResolution.limit points into
        // firstDataChart.
        quotesChart(firstDataChart)
    }

    fun flowNewPair(externalScope: CoroutineScope, lifecycleOwner: LifecycleOwner): Job {
        return externalScope.launch {
            var wsUrl: String? = null

            // This response is the only source of the websocket URL; on Failure wsUrl stays null
            // and the job ends without streaming.
            when(val resp = quotesInteractor.getQuotesFull()){
                is ResultCore.Success -> {
                    wsUrl = resp.value.websocket

                    // обновляем данные пары
                    resp.value.symbols?.find { it.id == pair.value?.id }?.let { newPair ->
                        pair.value?.copy()?.let { currentPair ->
                            pairMapper.updatePair(
                                old = currentPair,
                                new = pairMapper.entityToModel(newPair, digits = currentPair.digits)
                            )
                            // updatePair receives the copy as old, with digits taken from the
                            // current pair, and the copy is what gets posted.
                            pair.postValue(currentPair)
                        }
                    }
                }
                is ResultCore.Failure -> {}
            }

            if(wsUrl == null) return@launch

            val echoWebSocketListener = EchoWebSocketListenerCurrencyPair(pairMapper, externalScope)
            val delegateListenerToFlow = quotesInteractor.delegateListenerToFlow(wsUrl, echoWebSocketListener, lifecycleOwner)

            // collectLatest cancels handling of a previous emission when a newer one arrives.
            delegateListenerToFlow.flow.collectLatest { everyProduct ->
                when(everyProduct){
                    is ResultCore.Success.Result -> {
                        val newPair = everyProduct.value.find { it.id == pair.value?.id }

                        newPair?.let {
                            val currentPair = pair.value
                            // Unlike the initial refresh, the held instance is passed directly and
                            // then posted again.
                            pairMapper.updatePair(currentPair, newPair)
                            currentPair?.let {
                                pair.postValue(currentPair)
                            }

                            // A short request of 10 points goes to quotesChart, kept apart from
                            // the full firstDataChart.
                            quotesChart(quotesChart, needFullData = false)
                        }
                    }
                    is ResultCore.Failure.Error -> {
                        // An error result closes the socket through the same delegate that
                        // produced the flow.
                        delegateListenerToFlow.closeSocket()
                    }
                    else -> {}
                }
            }
        }
    }

    /*
    * cachedInterval - drops the response when the resolution was changed while the request was running */
    private fun quotesChart(data: MutableLiveData<QuotesChart>, needFullData: Boolean = true) {
        launchIO {

            // Captured before the request so a response can be dropped if the resolution changed
            // meanwhile, e.g. one-day M15 switched to one-week H4. One-month and three-month both
            // use D1, so a switch between them passes this check.
            val cachedInterval = currentResolution.resolutionCapacity.intervalInMinutes

            if(needFullData){
                isExecutingGetQuotesChartFull = true
            }else{
                if(isExecutingGetQuotesChartFull){
                    return@launchIO
                }
            }

            // get quotes chart
            when(val resp = quotesInteractor.getQuotesChart(
                id = pair.value!!.id,
                interval = currentResolution.resolutionCapacity.intervalInMinutes,
                limit = if(needFullData) currentResolution.limit else 10
            )){
                is ResultCore.Success -> {
                    if(cachedInterval != currentResolution.resolutionCapacity.intervalInMinutes){
                        return@launchIO
                    }

                    // Missing arrays become empty lists; timestamps pass through
                    // Utils.convertDate.
                    data.postValue(
                        QuotesChart(
                            timestamps = resp.value.t?.map { Utils.convertDate(it) } ?: listOf(),
                            open = resp.value.o ?: listOf(),
                            high = resp.value.h ?: listOf(),
                            low = resp.value.l ?: listOf(),
                            close = resp.value.c ?: listOf(),
                            volume = resp.value.v ?: listOf()
                        )
                    )
                }
                is ResultCore.Failure -> {}
            }

            // Reached after success or failure, so a failed full load does not leave the flag set.
            if(isExecutingGetQuotesChartFull){
                isExecutingGetQuotesChartFull = false
            }
        }
    }

    fun selectResolution(resolution: Resolution) {
        val resolutions = resolutions.value ?: listOf()

        // Re-selecting the active resolution does nothing, avoiding a reload.
        if(resolution.isSelected) return

        // Flags are changed in place on the list elements, so the argument is expected to be one
        // of them.
        resolutions.forEach { it.isSelected = false }
        resolution.isSelected = true
        // Updated before the request so both the request and its captured interval use the new
        // resolution.
        currentResolution = resolution
        quotesChart(firstDataChart)
        // The same list is assigned again so observers are notified of the in-place flag changes.
        this.resolutions.value = resolutions
    }
}
