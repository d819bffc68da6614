/*
 * Fetches AI trading analyses and their request conditions through the Retrofit ApiAiAnalytics
 * service and turns the responses into domain entities wrapped in Result. Each public suspend call
 * runs the request and the mapping inside one try/catch, so any thrown exception comes back as
 * Result.Error with AiAnalyticsError.Unknown instead of propagating to the caller. A successful
 * response is mapped field by field, while a response without a body goes to handleError.
 * handleError reads the error body and returns either the server's own error or a generic Unknown
 * error.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.core.network.response.ErrorResp
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.domain.repository.remote.response.DataResponse2
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.aianalytics.domain.entity.AIReasoning
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsCondition
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsError
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.CandleData
import com.valvonix.feature.aianalytics.domain.entity.ChartData
import com.valvonix.feature.aianalytics.domain.entity.Indicator
import com.valvonix.feature.aianalytics.domain.entity.SignalDirection
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import com.valvonix.feature.aianalytics.domain.entity.TechnicalAnalysis
import com.valvonix.feature.aianalytics.domain.entity.Timeframe
import com.valvonix.feature.aianalytics.domain.entity.TradingAnalysis
import com.valvonix.feature.aianalytics.domain.repository.remote.response.AiAnalyticsAttribute
import com.valvonix.feature.aianalytics.domain.repository.remote.response.AiAnalyticsConditionAttribute
import com.valvonix.feature.aianalytics.domain.repository.remote.response.CandleResponseData
import com.valvonix.feature.aianalytics.domain.repository.remote.response.IndicatorResponseData
import com.valvonix.feature.aianalytics.domain.repository.remote.response.PairRemoteData
import com.valvonix.feature.aianalytics.domain.repository.remote.response.SignalDirectionResponseData
import com.valvonix.feature.aianalytics.domain.repository.remote.response.TimeframeRemoteData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import timber.log.Timber
import java.util.Date

@StabilityInferred(parameters = 0)
class AiAnalyticsRemoteRepository : KoinComponent {

    /**
     * Koin's inject resolves this lazily on first use, so an ApiAiAnalytics binding is only needed
     * once a request is made.
     */
    private val api: ApiAiAnalytics by inject()

    suspend fun getAiAnalytics(
        period: AiAnalyticsPeriod,
        symbol: Symbol
    ): Result<AiAnalyticsData, AiAnalyticsError> {
        return try {
            // The period becomes the timeframe query string the endpoint expects; for example,
            // MEDIUM sends timeframe=4h. Because this when is used as an expression, it must cover
            // every period value.
            val timeframe = when (period) {
                AiAnalyticsPeriod.SHORT -> "30m"
                AiAnalyticsPeriod.MEDIUM -> "4h"
                AiAnalyticsPeriod.LONG -> "1d"
            }
            // The symbol's value, not its symbolName, is sent as the pair query parameter.
            val response = api.getAiAnalytics(
                symbol = symbol.value,
                period = timeframe
            )
            mapToAiAnalyticsData(response)
        } catch (e: Throwable) {
            // Any exception from the request or from mapping the body ends up here as an Unknown
            // error that carries the original throwable.
            Result.Error(AiAnalyticsError.Unknown(e))
        }
    }

    /**
     * Uses the same error contract as getAiAnalytics: thrown exceptions become Unknown, and
     * responses without a body go through handleError.
     */
    suspend fun getAiAnalyticsConditions(): Result<AiAnalyticsCondition, AiAnalyticsError> {
        return try {
            val response = api.getAiAnalyticsConditions()
            mapToAiAnalyticsCondition(response)
        } catch (e: Throwable) {
            Result.Error(AiAnalyticsError.Unknown(e))
        }
    }

    /**
     * Copies attempts unchanged and turns each server pair and timeframe into a domain Symbol and
     * Timeframe, keeping the server's order.
     */
    private fun mapToAiAnalyticsCondition(response: Response<DataResponse2<AiAnalyticsConditionAttribute>>): Result<AiAnalyticsCondition, AiAnalyticsError> {
        // Retrofit leaves body null on unsuccessful responses, so in that case the error body is
        // read instead.
        val body = response.body() ?: return handleError(response)
        return Result.Success(
            AiAnalyticsCondition(
                attempts = body.data.attributes.attempts,
                symbols = body.data.attributes.pairs.map {
                    // Field roles swap here: the server's pair becomes symbolName and its name
                    // becomes description.
                    Symbol(
                        symbolName = it.pair,
                        value = it.value,
                        description = it.name,
                        imageUrl = it.imageUrl,
                        digits = it.digits
                    )
                },
                timeframes = body.data.attributes.timeframes.map {
                    Timeframe(
                        timeframe = it.timeframe,
                        value = it.value
                    )
                }
            )
        )
    }

    /**
     * Builds the full analysis result, and any exception thrown while mapping is caught by the try
     * in getAiAnalytics.
     */
    private fun mapToAiAnalyticsData(
        response: Response<DataResponse2<AiAnalyticsAttribute>>
    ) : Result<AiAnalyticsData, AiAnalyticsError> {
        val body = response.body() ?: return handleError(response)
        return Result.Success(
            AiAnalyticsData(
                updated = DateTimeInteractor.mapToDate(body.data.attributes.tradingAnalysis.updated),
                attempts = body.data.attributes.attempts,
                currentPrice = body.data.attributes.currentPrice,
                tradingAnalysis = TradingAnalysis(
                    signal = mapToSignal(body.data.attributes.tradingAnalysis.signal),
                    generatedAt = DateTimeInteractor.mapToDate(body.data.attributes.tradingAnalysis.generatedAt),
                    technicalAnalysis = TechnicalAnalysis(
                        indicators = body.data.attributes.tradingAnalysis.technicalAnalysis.indicators.map {
                            // The indicator's signal text becomes its description, and its
                            // direction goes through the same mapping as the overall signal.
                            Indicator(
                                name = it.name,
                                description = it.signal,
                                signalDirection = mapToSignal(it.signalDirection)
                            )
                        }
                    ),
                    aiReasoning =  AIReasoning(
                        fundamentalFactors = body.data.attributes.tradingAnalysis.aiReasoning.fundamentalFactors,
                        conclusion = body.data.attributes.tradingAnalysis.aiReasoning.conclusion
                    ),
                    chartData = ChartData(
                        data = body.data.attributes.chartData.candles.map {
                            CandleData(
                                time = Date(it.time),
                                close = it.close
                            )
                        }
                    )
                )
            )
        )
    }

    /**
     * Returns an error result and never throws, because every failure inside is logged and
     * returned as Unknown.
     */
    private fun <T> handleError(response: Response<T>): Result.Error<AiAnalyticsError> {
        return try {
            // A missing error body makes requireNotNull throw. That throw falls into the catch
            // below and yields Unknown.
            val errorBody = requireNotNull(response.errorBody()?.string())
            val errorResp = JsonUtils.fromJson(errorBody, ErrorResp::class.java)
            // The generic error is prepared first, with text such as "HttpCode: 404 errorBody:
            // ...", for the branches that use no server message.
            val throwable = AiAnalyticsError.Unknown(Exception("HttpCode: ${response.code()} errorBody: $errorBody"))
            // A 500 always yields the generic error, even when the body parsed into an ErrorResp.
            if (response.code() == 500) return Result.Error(throwable)
            // If fromJson produced an ErrorResp, its error field is passed on as the server's
            // error; a null result falls back to the generic error.
            if (errorResp != null) {
                Result.Error(AiAnalyticsError.Error(errorResp.error))
            } else {
                Result.Error(throwable)
            }
        } catch (t: Throwable) {
            // The full stack trace is logged so that failures while reading or parsing the body
            // stay visible.
            Timber.e(t.stackTraceToString())
            Result.Error(AiAnalyticsError.Unknown(t))
        }
    }

    private fun mapToSignal(signal: SignalDirectionResponseData): SignalDirection {
        return when (signal) {
            SignalDirectionResponseData.BUY -> SignalDirection.BUY
            SignalDirectionResponseData.SELL -> SignalDirection.SELL
            // HOLD has no domain value with the same name, so it maps to WAITING. This when must
            // cover every response value.
            SignalDirectionResponseData.HOLD -> SignalDirection.WAITING
        }
    }
}
