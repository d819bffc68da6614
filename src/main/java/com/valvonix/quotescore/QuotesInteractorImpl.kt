package com.valvonix.quotescore

import androidx.lifecycle.LifecycleOwner
import com.valvonix.core.ResultCore
import com.valvonix.quotescore.data.QuotesApi
import com.valvonix.quotescore.data.QuotesChartResp
import com.valvonix.quotescore.data.QuotesFrontpageResp
import com.valvonix.quotescore.data.QuotesFullResp
import com.valvonix.quotescore.data.WpApi
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

class QuotesInteractorImpl(private val wpRetrofit: Retrofit, private val quoteRetrofit: Retrofit) : QuotesInteractor {

    override suspend fun <T : Any> delegateListenerToFlow(
        urlConnect: String,
        echoListener: EchoWebSocketListener<CoroutineScope, T>,
        lifecycleOwner: LifecycleOwner?
    ): DelegateListenerToFlowImpl<T> {
        // Construction opens the socket and registers the lifecycle observer. Every call creates a
        // separate connection.
        return DelegateListenerToFlowImpl(urlConnect, echoListener, lifecycleOwner)
    }

    /**
     * Home and full quotes use wpRetrofit, while charts use quoteRetrofit. The two are separately
     * configured Retrofit instances.
     */
    override suspend fun getQuotesHome(): ResultCore<QuotesFrontpageResp> =
        wpRetrofit.create(WpApi::class.java).quotesFront

    override suspend fun getQuotesFull(): ResultCore<QuotesFullResp> =
        wpRetrofit.create(WpApi::class.java).quotesFull

    /**
     * The API proxy is created anew on each call rather than cached.
     */
    override suspend fun getQuotesChart(
        symbol: String,
        resolution: Int,
        limit: Int
    ): ResultCore<QuotesChartResp> =
        quoteRetrofit.create(QuotesApi::class.java).getQuotesChart(symbol, resolution, limit)
}
