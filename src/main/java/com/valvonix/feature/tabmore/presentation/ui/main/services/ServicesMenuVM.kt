/*
 * Builds the Services menu state for a screen and handles its item clicks. The state starts as
 * four skeleton rows. Each time the server's allowed-features flow emits, the state is rebuilt as
 * a fixed-order list: three rows always appear and five more appear only when their feature flag
 * is allowed. Every row's click handler records an audit event first. Apart from premium
 * analytics, a handler then navigates through the coordinator only if checkUserNotRestricted
 * passes, and some handlers open a web view whose URL comes from webViewInteractor. The ViewModel
 * creates all of its interactors itself, and _uiStateFlow is the only mutable state.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.services

import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.feature.tabmore.presentation.ui.main.removeDividerFromLastItem
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.skeletonMenuItemUiState
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ServicesMenuVM : BaseViewModel() {

    /**
     * allowedFeaturesInteractor has two jobs: it supplies the server flow that triggers rebuilds,
     * and it answers the per-row isAllowedFeature checks used during each rebuild.
     */
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val audit = AuditForMoreInteractor()

    /**
     * This is declared above the init block so the flow already exists when subscribeRelatedData
     * starts collecting on another thread.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        // Collection starts on construction, so the first real list replaces the skeletons without
        // any call from the UI.
        subscribeRelatedData()
    }

    private fun getAiAnalyticsItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.AI_ANALYTICS)) {
            // Every row sets isNeedDownDivider to true. updateItems later passes the list through
            // removeDividerFromLastItem. If the flag is not allowed, this method returns null and
            // updateItems leaves the row out.
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.more_ai_analytics_title),
                caption = resourceInteractor.getStringResource(R.string.more_ai_analytics_subtitle),
                iconResId = R.drawable.ic_ds_ai,
                isNeedDownDivider = true,
                isShowNewBadge = true,
                testTag = "ServicesScreen.AiAnalyticsItem",
                onClick = ::onClickAiAnalytics
            )
        } else return null
    }

    private fun getEconomicCalendarItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ECONOMIC_CALENDAR)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.more_economic_calendar_title),
                caption = resourceInteractor.getStringResource(R.string.more_economic_calendar_subtitle),
                iconResId = R.drawable.ic_ds_calendar,
                isNeedDownDivider = true,
                isShowNewBadge = true,
                testTag = "ServicesScreen.EconomicCalendarItem",
                onClick = ::onClickEconomicCalendar
            )
        } else return null
    }

    /**
     * This row has no feature gate, so it is always in the list. Premium analytics, trading plan
     * and VPS are the three rows with no gate.
     */
    private fun getPremiumAnalyticsItem(): MenuItemUiState {
        return MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            label = resourceInteractor.getStringResource(R.string.premium_analytics_more_title),
            caption = resourceInteractor.getStringResource(R.string.premium_analytics_more_subtitle),
            iconResId = R.drawable.ic_ds_candle_fill,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.PremiumAnalyticsItem",
            onClick = ::onClickPremiumAnalytics
        )
    }

    private fun getSentimentIndicatorItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_SENTIMENT_INDICATOR)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_title),
                caption = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_subtitle),
                iconResId = R.drawable.ic_ds_candle,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.SentimentIndicatorItem",
                onClick = ::onSentimentIndicatorClick
            )
        } else return null
    }

    /**
     * This row follows the same null-when-not-allowed rule, gated on MORE_TRADE_ANALYZERS.
     */
    private fun getTradeAnalyzerItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_TRADE_ANALYZERS)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.services_trade_analyzer_title),
                caption = resourceInteractor.getStringResource(R.string.services_trade_analyzer_subtitle),
                iconResId = R.drawable.ic_ds_chart,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.TradeAnalyzerItem",
                onClick = ::onTradeAnalyzerClick
            )
        } else return null
    }

    private fun getTradingPlanItem(): MenuItemUiState {
        return MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            label = resourceInteractor.getStringResource(R.string.card_trading_plan_title),
            caption = resourceInteractor.getStringResource(R.string.card_trading_plan_description),
            iconResId = R.drawable.ic_ds_dollar,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.TradingPlanItem",
            onClick = ::onClickTradingPlan
        )
    }

    /**
     * This row is gated on MORE_AUTOCHARTIST. Its flag name differs from the row's label and test
     * tag.
     */
    private fun getTradingSignalsItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_AUTOCHARTIST)) {
            return MenuItemUiState(
                isSkeleton = false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.services_trading_signals_title),
                caption = resourceInteractor.getStringResource(R.string.services_trading_signals_subtitle),
                iconResId = R.drawable.ic_ds_indicator,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.TradingSignalsItem",
                onClick = ::onTradingSignalsClick
            )
        } else return null
    }

    private fun getVpsItem(): MenuItemUiState {
        return MenuItemUiState(
            isSkeleton = false,
            isEnabled = true,
            label = resourceInteractor.getStringResource(R.string.menu_item_vps_title),
            caption = resourceInteractor.getStringResource(R.string.menu_item_vps_description),
            iconResId = R.drawable.ic_ds_server,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.VpsItem",
            onClick = ::onClickVps
        )
    }

    // Skeleton placeholders shown until the allowed features arrive
    private fun initUiState(): ServicesMenuUiState {
        // Each placeholder gets a distinct test tag, "1" to "4". onBack is wired from the start,
        // so back navigation works while the list is still loading. Later copies keep this same
        // onBack.
        return ServicesMenuUiState(
            isSkeleton = true,
            items = listOf(
                skeletonMenuItemUiState.copy(testTag = "1"),
                skeletonMenuItemUiState.copy(testTag = "2"),
                skeletonMenuItemUiState.copy(testTag = "3"),
                skeletonMenuItemUiState.copy(testTag = "4"),
            ),
            onBack = ::onBack
        )
    }

    private fun onBack() {
        // Back needs no audit and no restriction check. It goes straight to the coordinator.
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onClickAiAnalytics() {
        audit.moreOnClickAiAnalytics()
        // The audit call comes before the restriction check, so a click is recorded even when
        // navigation is blocked.
        if (checkUserNotRestricted()) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.AiAnalyticsScreen)
        }
    }

    private fun onClickEconomicCalendar() {
        audit.moreOnClickEconomicCalendar()

        if (checkUserNotRestricted()) {
            // The flow is the same as for AI analytics: audit first, then navigate only when the
            // user is not restricted.
            coordinatorInteractor.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
        }
    }

    /**
     * Audits and navigates with no checkUserNotRestricted check.
     */
    private fun onClickPremiumAnalytics() {
        audit.moreOnClickPremiumAnalytics()
        coordinatorInteractor.setNavigateObject(ComposeScreen.PremiumAnalyticsMainScreen)
    }

    private fun onClickTradingPlan() {
        // The audit method has a "service" prefix here, while the AI analytics and calendar
        // handlers use "more" methods.
        audit.serviceOnClickTradingPlan()
        if (checkUserNotRestricted()) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.TradingPlanScreen)
        }
    }

    private fun onClickVps() {
        audit.serviceOnClickVps()
        // A restricted user still gets the audit event but no web view.
        if (!checkUserNotRestricted()) return

        // The web view title reuses the same string as the row label. The URL is fetched from
        // webViewInteractor when the row is clicked, not when the list is built, and is converted
        // with toString.
        val webViewScreen = ComposeScreen.WebViewScreen(
            screenParams = WebViewScreenParams(
                title = resourceInteractor.getStringResource(R.string.menu_item_vps_title),
                url = webViewInteractor.getServicesVpsUrl().toString()
            )
        )
        coordinatorInteractor.setNavigateObject(webViewScreen)
    }

    private fun onSentimentIndicatorClick() {
        audit.serviceOnSentimentIndicatorClick()
        if (!checkUserNotRestricted()) return

        // This follows the same pattern as VPS: title from the row's label string, URL fetched at
        // click time.
        val webViewScreen = ComposeScreen.WebViewScreen(
            screenParams = WebViewScreenParams(
                title = resourceInteractor.getStringResource(R.string.services_sentiment_indicator_title),
                url = webViewInteractor.getServicesSentimentIndicatorUrl().toString()
            )
        )
        coordinatorInteractor.setNavigateObject(webViewScreen)
    }

    private fun onTradeAnalyzerClick() {
        audit.serviceOnTradeAnalyzerClick()
        if (!checkUserNotRestricted()) return

        // The trade analyzer web view is built in the same way, from its own label string and URL
        // getter.
        val webViewScreen = ComposeScreen.WebViewScreen(
            screenParams = WebViewScreenParams(
                title = resourceInteractor.getStringResource(R.string.services_trade_analyzer_title),
                url = webViewInteractor.getServicesTradeAnalyzerUrl().toString()
            )
        )
        coordinatorInteractor.setNavigateObject(webViewScreen)
    }

    private fun onTradingSignalsClick() {
        audit.serviceOnTradingSignalsClick()
        if (!checkUserNotRestricted()) return

        // The trading signals web view is built in the same way, from its own label string and URL
        // getter.
        val webViewScreen = ComposeScreen.WebViewScreen(
            screenParams = WebViewScreenParams(
                title = resourceInteractor.getStringResource(R.string.services_trading_signals_title),
                url = webViewInteractor.getServicesTradingSignalsUrl().toString()
            )
        )
        coordinatorInteractor.setNavigateObject(webViewScreen)
    }

    private fun subscribeRelatedData() {
        // This work runs on Dispatchers.IO. MutableStateFlow.update is atomic, so writing the
        // state from this thread is fine for collectors. The job ends when viewModelScope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted value is ignored. updateItems reads each flag through isAllowedFeature
            // instead. updateItems does not suspend, so collectLatest never cancels it partway,
            // and each emission leads to one full rebuild.
            allowedFeaturesInteractor.allowedFeaturesFromServer().collectLatest {
                updateItems()
            }
        }
    }

    private fun updateItems() {
        // The order is fixed: AI analytics, economic calendar, premium analytics, sentiment
        // indicator, trade analyzer, trading signals, trading plan, VPS. For example, if only
        // ECONOMIC_CALENDAR is allowed, the list is calendar, premium, trading plan, VPS, which is
        // four rows. With no flags allowed, it is three rows; with all allowed, it is eight.
        val items = mutableListOf<MenuItemUiState>()
        getAiAnalyticsItem()?.let(items::add)
        getEconomicCalendarItem()?.let(items::add)
        items.add(getPremiumAnalyticsItem())
        getSentimentIndicatorItem()?.let(items::add)
        getTradeAnalyzerItem()?.let(items::add)
        getTradingSignalsItem()?.let(items::add)
        items.add(getTradingPlanItem())
        items.add(getVpsItem())

        // VPS is always added last, so the row at the end is VPS. toList makes a read-only copy
        // before removeDividerFromLastItem runs.
        val itemsWithRemovedDivider = items.toList().removeDividerFromLastItem()

        // The copy keeps onBack from the current state. It sets isSkeleton to false and replaces
        // the skeleton rows entirely. Later emissions overwrite the previous real list in the same
        // way.
        _uiStateFlow.update { state ->
            state.copy(
                isSkeleton = false,
                items = itemsWithRemovedDivider
            )
        }
    }
}
