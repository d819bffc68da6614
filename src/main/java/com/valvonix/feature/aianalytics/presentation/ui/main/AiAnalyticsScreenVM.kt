/*
 * Drives the AI analytics screen by keeping one immutable UI state in a state flow that the screen
 * observes and calls back into through function references stored in that state. On creation it
 * resets and refreshes the interactor's data, then starts five independent collectors that each
 * rewrite one slice of the state from the interactor's current condition, period and symbol flows.
 * Generated analytics are stored in a local repository keyed by the symbol's value and the period,
 * and the screen shows whatever that repository holds for the current pair. Clicks are turned into
 * coordinator navigation, audit events, account actions or a generation request.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.accountactionbutton.domain.entity.AccountAction
import com.valvonix.feature.accountactionbutton.domain.interactor.AccountActionInteractor
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsError
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.SignalDirection
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import com.valvonix.feature.aianalytics.domain.interactor.AiAnalyticsInteractor
import com.valvonix.feature.aianalytics.domain.interactor.AuditForAiAnalyticsInteractor
import com.valvonix.feature.chart.domain.entity.StaticChartPoint
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Property initializers run in declaration order, so each interactor must stay above any property
 * or init block that uses it.
 */
class AiAnalyticsScreenVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()

    internal val aiAnalyticsInteractor = AiAnalyticsInteractor()

    private val resourceInteractor = ResourceInteractor()

    private val needVerifyInteractor = NeedVerifyInteractor()

    private val accountActionInteractor = AccountActionInteractor()

    internal val audit = AuditForAiAnalyticsInteractor()

    /**
     * initUiState reads aiAnalyticsInteractor for the period name, so that property has to be
     * declared above this one or it is still null when this initializer runs.
     */
    internal val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<AiAnalyticsScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Anonymous subclass used as a cache of generated results, keyed by the symbol's value paired
     * with the period, so each symbol and period combination keeps its own result.
     */
    private val analyticsData = object : DataMapLocalRepository<Pair<String, AiAnalyticsPeriod>, AiAnalyticsData>() {}

    /**
     * Loaded once at construction, and it depends on resourceInteractor being initialized above.
     */
    private val magicLoadingTexts = resourceInteractor
        .getStringArray(R.array.ai_analytics_magic_loading_text_items)

    /**
     * Placed after every property so the coroutines started here only see initialized fields.
     */
    init {
        initData()
        subscribeRelatedData()
    }

    /**
     * A null action returns before touching isLoading. Only CreateAccount shows the loader first,
     * but isLoading is reset to false after any handled action.
     */
    private fun executeAccountAction() {
        viewModelScope.launch(Dispatchers.IO) {
            val accountAction = accountActionInteractor.getAccountAction() ?: return@launch
            if (accountAction == AccountAction.CreateAccount) {
                _uiStateFlow.update { state -> state.copy(isLoading = true) }
            }
            accountActionInteractor.handleAccountAction(accountAction)
            _uiStateFlow.update { state -> state.copy(isLoading = false) }
        }
    }

    /**
     * Switches to the cached data of the current symbol and period, and flatMapLatest drops the
     * previous pair's stream. With no symbol it switches to an empty flow that emits nothing.
     * While no symbol was ever selected, combining this with the symbol flow never emits, so the
     * generate button keeps its initial DISABLE state.
     */
    private fun getAnalyticsDataFlow(): Flow<AiAnalyticsData?> =
        combine(
            aiAnalyticsInteractor.getCurrentSymbolFlow(),
            aiAnalyticsInteractor.getCurrentPeriodFlow()
        ) { a, b ->
            a to b
        }.flatMapLatest { context ->
            context.first
                ?.let { analyticsData.getDataFlow(it.value to context.second) }
                ?: emptyFlow()
        }

    /**
     * Same key as the one addData uses in onClickGenerate: the symbol's value paired with the
     * period.
     */
    internal fun getAnalyticsDataFlow(symbolValue: String, period: AiAnalyticsPeriod) =
        analyticsData.getDataFlow(symbolValue to period)

    /**
     * Null gives an empty string so the label disappears. Otherwise the count is substituted into
     * the resource format, for example 3 becomes "3".
     */
    private fun getAttemptsText(attempts: Int?): String {
        if (attempts == null) return ""
        return resourceInteractor
            .getStringResource(R.string.ai_analytics_attempt_text)
            .format(attempts.toString())
    }

    /**
     * Makes at most five draws to get a text different from the one now shown. If every draw
     * repeats it, for example when the array has a single item, the last draw is returned even
     * though it matches.
     */
    private fun getRandomTextForAnimation(): String {
        val randomMagicTextIndex = 5
        var textToAnimation = ""
        for (i in 0 until randomMagicTextIndex) {
            textToAnimation = magicLoadingTexts.random()
            if (textToAnimation != uiStateFlow.value.textToAnimate) break
        }
        return textToAnimation
    }

    /**
     * Both calls run in order in one coroutine, concurrently with the collectors started right
     * after in init.
     */
    private fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            aiAnalyticsInteractor.cleanData()
            aiAnalyticsInteractor.updateCondition()
        }
    }

    /**
     * Starts in loading with the button disabled and the SHORT period name shown until the period
     * collector replaces it.
     */
    private fun initUiState() = AiAnalyticsScreenUiState(
        isLoading = true,
        isMagicLoading = false,
        attemptsText = "",
        selectedSymbolName = "",
        errorUiState = null,
        btnGenerateState = ButtonState.DISABLE,
        textToAnimate = "",
        periodName = aiAnalyticsInteractor.getPeriodName(AiAnalyticsPeriod.SHORT),
        analyticsDataUiState = null,
        onBack = this::onBack,
        onSearch = this::onSearch,
        onOpenSelectSymbol = this::onOpenSelectSymbol,
        onClickGenerate = this::onClickGenerate,
        onClickPeriod = this::onClickPeriod,
        onEndAnimatedMagicLoadingText = this::onEndAnimatedMagicLoadingText,
        onClickSymbolCard = this::onClickSymbolCard,
        onClickDisclaimer = this::onClickDisclaimer,
        onStartCreateAccount = this::onStartCreateAccount,
        onFinishCreateAccount = this::onFinishCreateAccount
    )

    /**
     * A missing update time falls back to the current time. A missing generation time gives an
     * empty date string. Chart points keep only time and close.
     */
    internal fun mapToAnalyticsDataUiState(symbol: Symbol, data: AiAnalyticsData): AnalyticsDataUiState {
        return AnalyticsDataUiState(
            updated = data.updated ?: Date(),
            symbolUiState = SymbolUiState(symbol = symbol, priceClose = data.currentPrice),
            recommendationUiState = RecommendationUiState(
                recommendation = data.tradingAnalysis.aiReasoning.conclusion,
                signal = data.tradingAnalysis.signal,
                badgeUiState = mapToBadgeUiState(data.tradingAnalysis.signal),
            ),
            recommendationDateFormatted = data.tradingAnalysis.generatedAt
                ?.let { with(DateTimeInteractor) { it.toStringForUi6() } }
                .orEmpty(),
            indicators = data.tradingAnalysis.technicalAnalysis.indicators
                .map { indicator ->
                    IndicatorUiState(
                        title = indicator.name,
                        description = indicator.description,
                        badgeUiState = mapToBadgeUiState(indicator.signalDirection)
                    )
                },
            fundamentalFactors = data.tradingAnalysis.aiReasoning.fundamentalFactors,
            chartData = data.tradingAnalysis.chartData.data
                .map { chartDataItem ->
                    StaticChartPoint(time = chartDataItem.time, close = chartDataItem.close)
                }
        )
    }

    /**
     * Both when expressions are exhaustive over the enum, so a new SignalDirection must be added
     * to each one before this compiles.
     */
    private fun mapToBadgeUiState(signalDirection: SignalDirection): BadgeUiState =
        BadgeUiState(
            text = when (signalDirection) {
                SignalDirection.BUY ->
                    resourceInteractor.getStringResource(R.string.ai_analytics_signal_buy)

                SignalDirection.SELL ->
                    resourceInteractor.getStringResource(R.string.ai_analytics_signal_sell)

                SignalDirection.WAITING ->
                    resourceInteractor.getStringResource(R.string.ai_analytics_signal_waiting)
            },
            color = when (signalDirection) {
                SignalDirection.BUY -> BadgeColor.POSITIVE
                SignalDirection.SELL -> BadgeColor.NEGATIVE
                SignalDirection.WAITING -> BadgeColor.PRIMARY
            }
        )

    /**
     * Launched on the scope's default main dispatcher, not on IO.
     */
    internal fun onBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * Reached from the zero-attempts status block built in subscribeConditionData.
     */
    internal fun onClickDepositOnErrorBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            needVerifyInteractor.checkAndOpenDeposit()
        }
    }

    /**
     * The sheet gets an empty trailing lambda, so nothing extra runs when the sheet invokes it.
     */
    internal fun onClickDisclaimer() {
        audit.aiAnalyticsOnClickDisclaimer()
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.TitleMessageBottomSheet(
                title = resourceInteractor
                    .getStringResource(R.string.ai_analytics_disclaimer_bs_title),
                message = resourceInteractor
                    .getStringResource(R.string.ai_analytics_disclaimer_bs_message),
            ) {}
        )
    }

    /**
     * Starts the magic loading animation before the request and clears it at the end on every
     * branch. With no current symbol no request is made, and the animation is only switched on and
     * off.
     */
    internal fun onClickGenerate() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentSymbol = aiAnalyticsInteractor.getCurrentSymbol()
            val currentPeriod = aiAnalyticsInteractor.getCurrentPeriod()
            audit.aiAnalyticsOnClickGenerate(currentSymbol, currentPeriod)
            _uiStateFlow.update { state ->
                state.copy(
                    isMagicLoading = true,
                    textToAnimate = getRandomTextForAnimation()
                )
            }

            val startTime = System.currentTimeMillis()

            // Symbol and period are taken again from the flows' current values, and these, not the
            // audited ones, are used for the request and the cache key.
            val period = aiAnalyticsInteractor.getCurrentPeriodFlow().first()
            val symbol = aiAnalyticsInteractor.getCurrentSymbolFlow().first()

            symbol?.let {
                when (
                    val result = aiAnalyticsInteractor
                        .generate(symbol = it, period = period)
                ) {
                    // An empty result only logs, and the screen just leaves the animation.
                    Result.Empty -> Timber.d("AI analytics: Result.Empty")

                    is Result.Error -> when (val error = result.error) {
                        is AiAnalyticsError.Unknown -> {
                            Timber.e("Error: " + error.error.stackTraceToString())
                            Timber.d("AI analytics: AiAnalyticsError.Unknown: " + error.error.stackTraceToString())
                            // Unknown errors get generic texts, while AiAnalyticsError.Error shows
                            // its own message without a title.
                            showErrorDialog(
                                title = resourceInteractor.getStringResource(R.string.ai_analytics_error_general_title),
                                message = resourceInteractor.getStringResource(R.string.ai_analytics_error_general_message),
                            )
                        }

                        is AiAnalyticsError.Error -> {
                            Timber.d("AI analytics: AiAnalyticsError.Error: ${error.message}")
                            showErrorDialog(message = error.message)
                        }
                    }

                    is Result.Success -> {
                        // keep the generating state for at least 5 sec
                        delay(5000 - (System.currentTimeMillis() - startTime))
                        // Writing the cache makes subscribeAnalyticsData show the result and turns
                        // the generate button off, because data for the pair is no longer null.
                        // For example, a 1200 ms request waits 3800 ms before this point, while a
                        // request over 5000 ms gives a negative delay, which returns at once.
                        analyticsData.addData(it.value to period, result.data)
                        _uiStateFlow.update { state ->
                            state.copy(attemptsText = getAttemptsText(result.data.attempts))
                        }
                    }
                }
            }
            _uiStateFlow.update { state -> state.copy(isMagicLoading = false) }
        }
    }

    /**
     * The period is picked in the bottom sheet and comes back through getCurrentPeriodFlow, which
     * the collectors react to.
     */
    internal fun onClickPeriod() {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.AiAnalyticsPeriodBottomSheet)
    }

    /**
     * Shares the account action flow with the symbol card, differing only in the audit event.
     */
    internal fun onClickRecommendationBadge() {
        audit.aiAnalyticsOnClickRecommendationBadge()
        executeAccountAction()
    }

    internal fun onClickSymbolCard() {
        audit.aiAnalyticsOnClickSymbolCard()
        executeAccountAction()
    }

    /**
     * Called each time the animated text finishes, so the loader cycles through the texts and
     * avoids repeating the current one when it can.
     */
    internal fun onEndAnimatedMagicLoadingText() {
        viewModelScope.launch {
            _uiStateFlow.update { state -> state.copy(textToAnimate = getRandomTextForAnimation()) }
        }
    }

    /**
     * Pairs with onStartCreateAccount, which sets the loader that this clears.
     */
    internal fun onFinishCreateAccount() {
        _uiStateFlow.update { it.copy(isLoading = false) }
    }

    internal fun onOpenSelectSymbol() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.SelectSymbolScreen)
    }

    /**
     * An unmatched name returns null and leaves the current symbol unchanged.
     */
    internal fun onSearch(symbolName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val symbol = aiAnalyticsInteractor.search(symbolName)
            if (symbol != null) {
                aiAnalyticsInteractor.setCurrentSymbol(symbol)
            }
        }
    }

    internal fun onStartCreateAccount() {
        _uiStateFlow.update { it.copy(isLoading = true) }
    }

    /**
     * The only button is OK, and it runs onClickOk when one is given and otherwise just closes the
     * dialog.
     */
    private fun showErrorDialog(
        title: String? = null,
        message: String?,
        onClickOk: (() -> Unit)? = null
    ) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    title = title,
                    message = message,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        true,
                        onClick = { onClickOk?.invoke() },
                        testTag = "AiAnalyticsScreen.AlertDialog.Button.Ok",
                    ),
                )
            )
        )
    }

    /**
     * collectLatest cancels the inner data collection whenever the symbol or period changes, so a
     * late update for the old pair cannot overwrite the new one.
     */
    private suspend fun subscribeAnalyticsData() =
        combine(
            aiAnalyticsInteractor.getCurrentPeriodFlow(),
            aiAnalyticsInteractor.getCurrentSymbolFlow()
        ) { period, symbol ->
            symbol to period
        }
            .collectLatest {
                // A null symbol, or no cached data for the pair, leaves analyticsDataUiState null
                // and hides the results.
                val symbol = it.first
                val period = it.second
                if (symbol != null) {
                    getAnalyticsDataFlow(symbol.value, period)
                        .collectLatest { data ->
                            _uiStateFlow.update { state ->
                                state.copy(
                                    analyticsDataUiState = data?.let { mapToAnalyticsDataUiState(symbol, it) }
                                )
                            }
                        }
                } else {
                    _uiStateFlow.update { state -> state.copy(analyticsDataUiState = null) }
                }
            }

    /**
     * Three states: a null condition shows the loader, zero attempts shows a status block with a
     * deposit action, and any other count shows the attempts text.
     */
    private suspend fun subscribeConditionData() =
        aiAnalyticsInteractor.getConditionFlow().collectLatest { data ->
            if (data == null) {
                _uiStateFlow.update { state ->
                    state.copy(
                        isLoading = true,
                        errorUiState = null,
                        attemptsText = "",
                    )
                }
            } else {
                // The empty-attempts audit event is sent each time a zero count is emitted.
                if (data.attempts == 0) {
                    _uiStateFlow.update { state ->
                        audit.aiAnalyticsOpenEmptyAttempts()
                        state.copy(
                            isLoading = false,
                            errorUiState = StatusBlockUiState.State(
                                title = resourceInteractor
                                    .getStringResource(R.string.ai_analytics_zero_attempt_error_title),
                                subtitle = resourceInteractor
                                    .getStringResource(R.string.ai_analytics_zero_attempt_error_subtitle),
                                icon = StateIconType.Empty,
                                actionName = resourceInteractor
                                    .getStringResource(R.string.account_action_deposit),
                                onActionClick = this::onClickDepositOnErrorBlock,
                            ),
                            attemptsText = "",
                        )
                    }
                } else {
                    _uiStateFlow.update { state ->
                        state.copy(
                            isLoading = false,
                            errorUiState = null,
                            attemptsText = getAttemptsText(data.attempts)
                        )
                    }
                }
            }
        }

    // Generation button must be enabled if Symbol is selected and analytics data not generated yet
    private suspend fun subscribeEnabledBtnGenerateData() =
        combine(
            aiAnalyticsInteractor.getCurrentSymbolFlow(),
            getAnalyticsDataFlow()
        ) { symbol, data ->
            symbol != null && data == null
        }
            .collectLatest { isEnabled ->
                _uiStateFlow.update { state ->
                    state.copy(
                        btnGenerateState = if (isEnabled) ButtonState.DEFAULT else ButtonState.DISABLE
                    )
                }
            }

    /**
     * Only the display name is kept in state, and the period itself is read again from the
     * interactor where it is needed.
     */
    private suspend fun subscribePeriodData() = aiAnalyticsInteractor.getCurrentPeriodFlow()
        .collectLatest { period ->
            _uiStateFlow.update { state ->
                state.copy(
                    periodName = aiAnalyticsInteractor.getPeriodName(period)
                )
            }
        }

    /**
     * Each collector stays suspended for as long as its flow runs, so they are launched
     * separately. Calling them in sequence in one coroutine would hold back every later
     * subscription. They are all cancelled with viewModelScope.
     */
    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) { subscribeConditionData() }
        viewModelScope.launch(Dispatchers.IO) { subscribePeriodData() }
        viewModelScope.launch(Dispatchers.IO) { subscribeSymbolData() }
        viewModelScope.launch(Dispatchers.IO) { subscribeEnabledBtnGenerateData() }
        viewModelScope.launch(Dispatchers.IO) { subscribeAnalyticsData() }
    }

    /**
     * A null symbol shows an empty name.
     */
    private suspend fun subscribeSymbolData() = aiAnalyticsInteractor.getCurrentSymbolFlow()
        .collectLatest { symbol ->
            _uiStateFlow.update { state ->
                state.copy(selectedSymbolName = symbol?.symbolName ?: "")
            }
        }

}
