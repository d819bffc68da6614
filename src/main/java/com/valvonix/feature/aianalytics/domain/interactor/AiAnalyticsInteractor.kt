/*
 * Coordinates the AI analytics feature: it keeps the loaded condition, the chosen period and the
 * chosen symbol in shared repositories, and it fetches conditions and analysis results through the
 * remote repository. updateCondition fills the condition holder, and search reads from that
 * holder, so search finds nothing until a load succeeds. Reading the period falls back to SHORT
 * when none has been chosen, while reading the symbol passes null through. generate hands the
 * remote result back to the caller without storing it.
 */
package com.valvonix.feature.aianalytics.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsCondition
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsError
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import com.valvonix.feature.aianalytics.domain.repository.AiAnalyticsConditionRepository
import com.valvonix.feature.aianalytics.domain.repository.CurrentPeriodRepository
import com.valvonix.feature.aianalytics.domain.repository.CurrentSymbolRepository
import com.valvonix.feature.aianalytics.domain.repository.remote.AiAnalyticsRemoteRepository
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
class AiAnalyticsInteractor {

    private val resourceInteractor = ResourceInteractor()

    /**
     * These three holders are referenced as objects, not constructed, so every
     * AiAnalyticsInteractor instance reads and writes the same condition, period and symbol state.
     */
    private val aiAnalyticsConditionRepository = AiAnalyticsConditionRepository
    private val currentPeriodRepository = CurrentPeriodRepository
    private val currentSymbolRepository = CurrentSymbolRepository

    private val aiAnalyticsRemoteRepository = AiAnalyticsRemoteRepository()

    fun cleanData() {
        aiAnalyticsConditionRepository.setData(null)
    }

    suspend fun generate(
        symbol: Symbol,
        period: AiAnalyticsPeriod
    ): Result<AiAnalyticsData, AiAnalyticsError> {
        // Nothing here caches the result, so each call goes to the remote repository again.
        return aiAnalyticsRemoteRepository.getAiAnalytics(
            period = period,
            symbol = symbol,
        )
    }

    fun getConditionFlow() : StateFlow<AiAnalyticsCondition?> {
        return aiAnalyticsConditionRepository.dataFlow
    }

    suspend fun getCurrentPeriod(): AiAnalyticsPeriod {
        return getCurrentPeriodFlow().first()
    }

    fun getCurrentPeriodFlow(): Flow<AiAnalyticsPeriod> {
        // A stored null becomes SHORT, so collectors always get a period. For example, before
        // setCurrentPeriod is ever called, getCurrentPeriod returns SHORT.
        return currentPeriodRepository.dataFlow.map {
            it ?: AiAnalyticsPeriod.SHORT
        }
    }

    suspend fun getCurrentSymbol(): Symbol? {
        return getCurrentSymbolFlow().first()
    }

    fun getCurrentSymbolFlow(): Flow<Symbol?> {
        return currentSymbolRepository.dataFlow
    }

    fun getPeriodName(period: AiAnalyticsPeriod): String {
        return when (period) {
            AiAnalyticsPeriod.SHORT -> resourceInteractor.getStringResource(resourceId = R.string.ai_analytics_period_short)
            AiAnalyticsPeriod.MEDIUM -> resourceInteractor.getStringResource(resourceId = R.string.ai_analytics_period_medium)
            AiAnalyticsPeriod.LONG -> resourceInteractor.getStringResource(resourceId = R.string.ai_analytics_period_long)
        }
    }

    /**
     * Looks the name up among the loaded condition's symbols; null when none is loaded or none matches.
     */
    fun search(symbolName: String): Symbol? {
        // The match is exact and case-sensitive, and when several symbols share a name, the first
        // one in list order wins.
        return getConditionFlow().value?.symbols?.firstOrNull { it.symbolName == symbolName }
    }

    fun setCurrentPeriod(
        period: AiAnalyticsPeriod
    ) {
        currentPeriodRepository.setData(period)
    }

    fun setCurrentSymbol(
        symbol: Symbol?
    ) {
        currentSymbolRepository.setData(symbol)
    }

    suspend fun updateCondition() {
        // Clearing before the request means collectors see null while loading, and search returns
        // null during that window.
        aiAnalyticsConditionRepository.setData(null)
        val result = aiAnalyticsRemoteRepository.getAiAnalyticsConditions()
        when (result) {
            // On Empty or Error the holder stays null rather than going back to the previous
            // condition, so a failed refresh leaves no symbols to search.
            Result.Empty -> return
            is Result.Error -> return
            is Result.Success -> aiAnalyticsConditionRepository.setData(result.data)
        }
    }
}
