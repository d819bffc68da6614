/*
 * Builds the UI state for a services list screen and turns taps on its items into navigation
 * requests. On construction it publishes four skeleton placeholder items, then starts a coroutine
 * in the supplied scope that combines three streams: allowed features, selected language and
 * update availability. Each emission from that combination rebuilds the item list from the current
 * allowed-feature set. Every click handler records an audit event and passes a navigation object
 * to the coordinator interactor. The caller's scope owns how long the subscription lives.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

import com.valvonix.core.AppDataInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.WebViewScreenParams
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.webview.domain.interactor.WebViewInteractor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state lives in one MutableStateFlow that is exposed read-only. The subscription starts
 * from init, so the scope passed in must be active when the object is created.
 */
class ServicesVM(
    private val coroutineScope: CoroutineScope,
) {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val applicationInteractor = AppDataInteractor
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val resourceInteractor = ResourceInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val audit = AuditForMoreInteractor()

    /**
     * This property is declared above the init block, and Kotlin runs initializers in textual
     * order. So the flow already exists when subscribeRelatedData can reach updateItems. Moving
     * init above this line would make that update touch an uninitialised property.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ServicesUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * The four skeleton copies differ only by id, which gives each placeholder a distinct key.
     * isContentVisible starts true here and is set to false by updateItems once real items replace
     * the skeletons.
     */
    private fun initUiState(): ServicesUiState {
        return ServicesUiState(
            isRefreshing = false,
            isContentVisible = true,
            onBackClick = ::onBack,
            isLoading = false,
            isError = false,
            items = listOf(
                skeletonServicesItemUiState.copy(id="1"),
                skeletonServicesItemUiState.copy(id="2"),
                skeletonServicesItemUiState.copy(id="3"),
                skeletonServicesItemUiState.copy(id="4")
            )
        )
    }

    /**
     * combine emits only after all three flows have produced a value, and then again on any later
     * emission from any of them. The language and update values are ignored: they only act as
     * triggers that rerun updateItems and re-read the string resources. collect is empty because
     * the work happens in the transform. Collection runs until the scope is cancelled.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            combine(
                allowedFeaturesInteractor.allowedFeaturesFromServer(),
                getSelectedLanguageTitleFlow(),
                checkUpdateInteractor.isAvailableUpdate()
            ) { features, _, _ ->
                updateItems(features)
            }.collect { }
        }
    }


    /**
     * Each language code becomes its name written in that same language, with the first letter
     * capitalised. For example, "en" gives Locale("en") and then "English", and "fr" gives
     * "français" and then "Français". Locale.ROOT makes the capitalisation independent of the
     * device locale.
     */
    private fun getSelectedLanguageTitleFlow(): Flow<String> {
        return applicationInteractor.getSelectedLanguageFlow().map { language ->
            val locale = Locale(language)
            locale.getDisplayLanguage(locale)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }
    }

    /**
     * Items are added in a fixed order: trade analyzer, sentiment indicator, trading signals, then
     * trading plan. Each of the first three appears only if its feature is in the set. An empty
     * set therefore produces a one-item list containing only the trading plan. The ids are fixed
     * strings, so each item keeps the same key across rebuilds.
     */
    internal fun updateItems(allowedFeatures: Set<AllowedFeatures>) {
        val itemsState = buildList {
            if (allowedFeatures.contains(AllowedFeatures.MORE_TRADE_ANALYZERS)) {
                add(
                    ServicesUiItemState(
                        false,
                        false,
                        true,
                        title = resourceInteractor.getStringResource(R.string.services_trade_analyzer_title),
                        description = resourceInteractor.getStringResource(R.string.services_trade_analyzer_subtitle),
                        iconResId = R.drawable.ic_analyzer,
                        isArrowVisible = true,
                        id = "ServicesScreen.TradeAnalyzerItem",
                        onClick = ::onTradeAnalyzerClick,
                    )
                )
            }
            if (allowedFeatures.contains(AllowedFeatures.MORE_SENTIMENT_INDICATOR)) {
                add(
                    ServicesUiItemState(
                        false,
                        false,
                        true,
                        title = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_title),
                        description = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_subtitle),
                        iconResId = R.drawable.ic_sentiment,
                        isArrowVisible = true,
                        id = "ServicesScreen.SentimentIndicatorItem",
                        onClick = ::onSentimentIndicatorClick,
                    )
                )
            }
            // This item is shown for the MORE_AUTOCHARTIST feature, even though its strings, icon
            // and id all name trading signals.
            if (allowedFeatures.contains(AllowedFeatures.MORE_AUTOCHARTIST)) {
                add(
                    ServicesUiItemState(
                        false,
                        false,
                        true,
                        title = resourceInteractor.getStringResource(R.string.services_trading_signals_title),
                        description = resourceInteractor.getStringResource(R.string.services_trading_signals_subtitle),
                        iconResId = R.drawable.ic_trading_signals,
                        isArrowVisible = true,
                        id = "ServicesScreen.TradingSignalsItem",
                        onClick = ::onTradingSignalsClick,
                    )
                )
            }
            // The trading plan item is added unconditionally, so the list is never empty. This
            // guarantees the arrow-hiding step below always finds a last index of at least 0. For
            // example, with all three features enabled, index 3 loses its arrow.
            add(
                ServicesUiItemState(
                    false,
                    false,
                    true,
                    title = resourceInteractor.getStringResource(R.string.card_trading_plan_title),
                    description = resourceInteractor.getStringResource(R.string.card_trading_plan_description),
                    iconResId = R.drawable.ic_dollar,
                    isArrowVisible = true,
                    id = "ServicesScreen.TradingPlanItem",
                    onClick = ::onClickTradingPlan,
                )
            )
        }


        // The last item in the list is shown without an arrow
        _uiStateFlow.update { currentState ->
            currentState.copy(
                items = itemsState.mapIndexed { index, item ->
                    if (index == itemsState.lastIndex) item.copy(isArrowVisible = false) else item
                },
                isContentVisible = false
            )
        }

    }

    /**
     * Each web-backed handler follows the same order: it records the audit event first, then
     * requests navigation. The WebView title reuses the item's title resource, and the URL object
     * is turned into a string with toString.
     */
    internal fun onTradingSignalsClick() {
        audit.serviceOnTradingSignalsClick()
        coordinatorInteractor.setNavigateObject(
            navigateObject = ComposeScreen.WebViewScreen(
                params = WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.services_trading_signals_title),
                    url = webViewInteractor.getServicesTradingSignalsUrl().toString()
                )
            )
        )
    }

    internal fun onTradeAnalyzerClick() {
        audit.serviceOnTradeAnalyzerClick()
        coordinatorInteractor.setNavigateObject(
            navigateObject = ComposeScreen.WebViewScreen(
                params = WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.services_trade_analyzer_title),
                    url = webViewInteractor.getServicesTradeAnalyzerUrl().toString()
                )
            )
        )
    }

    internal fun onSentimentIndicatorClick() {
        audit.serviceOnSentimentIndicatorClick()
        coordinatorInteractor.setNavigateObject(
            navigateObject = ComposeScreen.WebViewScreen(
                params = WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_title),
                    url = webViewInteractor.getServicesSentimentIndicatorUrl().toString()
                )
            )
        )
    }

    /**
     * Unlike the other three handlers, this one navigates to a dedicated screen instead of a
     * WebView, so no title or URL is built.
     */
    internal fun onClickTradingPlan() {
        audit.serviceOnClickTradingPlan()
        coordinatorInteractor.setNavigateObject(ComposeScreen.TradingPlanScreen)
    }

    /**
     * The initial state passes this function as onBackClick, so the back action posts OnBack to
     * the coordinator and nothing else.
     */
    internal fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

}
