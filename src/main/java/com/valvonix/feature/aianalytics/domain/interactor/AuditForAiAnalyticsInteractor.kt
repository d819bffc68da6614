/*
 * Reports user actions on the AI analytics screen through the shared AnalyticsInteractor object.
 * Most methods send a click event with a fixed name. Symbol names go in the "value" property and
 * timeframes go in "value1", with mapTimeframe turning a period into a short label. The one
 * screen-open event, for the ended-subscription state, uses sendEvent with an explicit parameter
 * map instead.
 */
package com.valvonix.feature.aianalytics.domain.interactor

import androidx.collection.arrayMapOf
import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.Symbol

@StabilityInferred(parameters = 0)
class AuditForAiAnalyticsInteractor {

    private val analyticsInteractor = AnalyticsInteractor

    /**
     * The when is an exhaustive expression over the enum, so adding a period fails to compile
     * until it gets a label. For example, MEDIUM is sent as "4H".
     */
    private fun AiAnalyticsPeriod.mapTimeframe(): String {
        return when (this) {
            AiAnalyticsPeriod.SHORT -> "30M"
            AiAnalyticsPeriod.MEDIUM -> "4H"
            AiAnalyticsPeriod.LONG -> "1D"
        }
    }

    fun aiAnalyticsOnClearSelectedSymbol(
        symbolName: String
    ) {
        analyticsInteractor.sendEventClicked(
            name = "instrument_clear",
            extraProperties = listOf("value" to symbolName),
        )
    }

    fun aiAnalyticsOnClickDeposit() {
        analyticsInteractor.sendEventClicked(
            name = "deposit",
        )
    }

    fun aiAnalyticsOnClickDepositOnEmptyAttempts() {
        analyticsInteractor.sendEventClicked(
            name = "deposit_subscription_ended",
        )
    }


    fun aiAnalyticsOnClickDisclaimer() {
        analyticsInteractor.sendEventClicked(
            name = "disclaimer",
        )
    }

    fun aiAnalyticsOnClickGenerate(
        symbol: Symbol?,
        period: AiAnalyticsPeriod,
    ) {
        // With no symbol selected, null is passed as "value". For example, a null symbol with LONG
        // gives value null and value1 "1D".
        analyticsInteractor.sendEventClicked(
            name = "generate",
            extraProperties = listOf(
                "value" to symbol?.symbolName,
                "value1" to period.mapTimeframe(),
            ),
        )
    }

    fun aiAnalyticsOnClickRecommendationBadge() {
        analyticsInteractor.sendEventClicked(
            name = "action_result",
        )
    }

    fun aiAnalyticsOnClickSymbolCard() {
        analyticsInteractor.sendEventClicked(
            name = "instrument_result",
        )
    }

    fun aiAnalyticsOnClickTrade() {
        analyticsInteractor.sendEventClicked(
            name = "start_trading",
        )
    }

    fun aiAnalyticsOnSelectedSymbol(symbol: Symbol) {
        // This is the only click event here that sets from, tagging the selection with the AI
        // analytics screen name.
        analyticsInteractor.sendEventClicked(
            name = "instrument_select",
            from = AnalyticsPropertyScreen.AI_ANALYTICS_SCREEN.screenNameUniversal,
            extraProperties = listOf("value" to symbol.symbolName),
        )
    }

    fun aiAnalyticsOnSelectedTimeframe(period: AiAnalyticsPeriod) {
        analyticsInteractor.sendEventClicked(
            name = "timeframe_select",
            extraProperties = listOf("value1" to period.mapTimeframe()),
        )
    }

    fun aiAnalyticsOpenEmptyAttempts() {
        // Unlike the click helpers, this uses the raw event call, so the name and origin keys are
        // filled in by hand from AnalyticsFields.
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "AI analytics subscription ended Screen",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.AI_ANALYTICS_SCREEN.screenNameUniversal,
            )
        )
    }
}
