/*
 * Drives an economic event detail screen by keeping one EventDetailsScreenUiState in a StateFlow,
 * which starts as a skeleton placeholder. When the view model is created, it asks the event
 * interactor to update the event and attaches a new paged history flow. In parallel, a long-lived
 * collector maps each emission of the event flow into the state and recomputes whether content is
 * blocked. A refresh runs the same update under an isRefresh flag and then recomputes the fields
 * that depend on time. UI actions arrive through processAction, while the create-account callbacks
 * in the state toggle isLoading.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.domain.util.interactor.StringInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventHistoryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventInteractor
import com.valvonix.feature.premiumanalytics.presentation.event.PremiumEventBaseViewModel
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.VolatilityUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * eventId selects both the event and its history, and isCheckBlockContent decides whether the
 * premium and gold checks can block the content at all.
 */
internal class EventDetailsScreenVM(
    private val eventId: String,
    private val isCheckBlockContent: Boolean,
) : PremiumEventBaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val eventInteractor = EventInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val eventHistoryInteractor = EventHistoryInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()
    private val stringInteractor = StringInteractor()

    /**
     * The initial value is the placeholder, so the screen has a full skeleton state to render
     * before any data arrives.
     */
    private val _uiStateFlow: MutableStateFlow<EventDetailsScreenUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EventDetailsScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * This block has to stay below the field declarations, because both calls launch coroutines
     * that update _uiStateFlow and the interactors, which must already be initialised.
     */
    init {
        updateDataOnStart()
        subscribeRelatedData()
    }

    /**
     * Each call builds a new flow that maps every history Event to an EventValueUiState.
     * cachedIn(viewModelScope) keeps the loaded pages for the lifetime of the view model, so new
     * collectors of the same flow reuse them instead of reloading.
     */
    private fun initEventHistoryItemsPagingDataFlow(): Flow<PagingData<EventValueUiState>> = eventHistoryInteractor
        .getEventHistoryPagingFlow(eventId)
        .map { pagingData ->
            pagingData.map { event -> event.mapToValueUiState() }
        }
        .cachedIn(viewModelScope)

    // Placeholder state shown while the event is loading
    private fun initUiState() = EventDetailsScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = true,
        isBlocking = false,
        id = eventId,
        title = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
        content = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
        flagImageUrl = null,
        countryName = "XXXXXXXXXXXXXXXX",
        currencyCode = "XXXXXXXXXXXXXXXX",
        eventDate = null,
        eventDateText = "XXXXXXXXXXX",
        eventDateForSubTitle = "XXXXXXXXXXX",
        isHappen = true,
        eventDateRemainsText = "XXX",
        actualText = "XXXXX",
        actualColor = { AppThemeParam.colors.textHeadline },
        predictText = "XXXXX",
        previousText = "XXXXX",
        eventHistoryItemsPagingDataFlow = flowOf(),
        volatility = VolatilityUiState(
            text = "Mid",
            badgeColor = BadgeColor.POSITIVE,
        ),
        onStartCreateAccount = ::onStartCreateAccount,
        onFinishCreateAccount = ::onFinishCreateAccount,
    )

    /**
     * History rows use a single dash for missing values, while the header fields use a double
     * dash. A missing date gives an empty string rather than null.
     */
    private fun Event.mapToValueUiState() = EventValueUiState(
        false,
        eventDate?.let { date -> with(DateTimeInteractor) { date.toStringForUi4() } } ?: "",
        actualFormatted ?: "-",
        predictFormatted ?: "-",
        previousFormatted ?: "-",
    )

    /**
     * Shows the loading state while account creation runs; the event collector also resets
     * isLoading to false on every non-null emission.
     */
    private fun onStartCreateAccount() {
        _uiStateFlow.update { state -> state.copy(isLoading = true) }
    }

    private fun onFinishCreateAccount() {
        _uiStateFlow.update { state -> state.copy(isLoading = false) }
    }

    /**
     * Runs the first update off the main thread on Dispatchers.IO.
     */
    private fun updateDataOnStart() {
        viewModelScope.launch(Dispatchers.IO) {
            updateData()
        }
    }

    /**
     * isHappen and actual depend on the current time, so they are recomputed after the refresh
     * even if the event itself did not change; with no eventDate they fall back to false and "".
     */
    private fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // isRefresh is raised before the suspend update so the UI shows the refresh at once.
            // The collector may clear the flag earlier if the updated event is emitted first.
            _uiStateFlow.update { state -> state.copy(isRefresh = true) }
            updateData()
            // This reads state.eventDate after updateData, so it uses whatever date the collector
            // has already stored. If no event has arrived yet, the date is null and the defaults
            // apply.
            _uiStateFlow.update { state ->
                state.copy(
                    isRefresh = false,
                    isHappen = state.eventDate?.let { date -> DateTimeInteractor.isHappen(date) } ?: false,
                    eventDateRemainsText = state.eventDate?.let { date -> with(DateTimeInteractor) { date.toPeriodBefore() } } ?: "",
                )
            }
        }
    }

    /**
     * The event update finishes before the paging flow is replaced. Replacing it with a new
     * instance makes the UI collect the history again, after the refreshed event.
     */
    private suspend fun updateData() {
        eventInteractor.updateEvent(eventId = eventId)
        _uiStateFlow.update { state -> state.copy(eventHistoryItemsPagingDataFlow = initEventHistoryItemsPagingDataFlow()) }
    }

    /**
     * Worked example for the blocking rule: if isCheckBlockContent is true and both
     * isShowPremiumAnalytics() and isGold() return false, isBlocking is true. If either call
     * returns true, or isCheckBlockContent is false, isBlocking is false. The rule is evaluated
     * inside update on each emission, so a change in access status only takes effect on the next
     * event emission.
     */
    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops work for a stale emission. A null event resets the screen to the
            // placeholder with isSkeleton = true. Every emission also closes the create-account
            // flow and recomputes isBlocking.
            eventInteractor.getEventFlow(eventId).collectLatest { event ->
                _uiStateFlow.update { state ->
                    val dataState = event?.let { notNullEvent ->
                        state.copy(
                            isLoading = false,
                            isRefresh = false,
                            isSkeleton = false,
                            title = notNullEvent.title,
                            content = notNullEvent.content,
                            countryName = notNullEvent.countryName
                                ?.let { code -> eventInteractor.getCountryName(code) }.orEmpty(),
                            flagImageUrl = notNullEvent.flagUrl,
                            currencyCode = notNullEvent.currencyCode.orEmpty(),
                            eventDate = notNullEvent.eventDate,
                            eventDateText = notNullEvent.eventDate
                                ?.let { date -> with(DateTimeInteractor) { date.toStringForUiFull2() } },
                            eventDateForSubTitle = notNullEvent.eventDate
                                ?.let { date -> with(DateTimeInteractor) { date.toStringForUi5() } }
                                ?.let { text -> stringInteractor.transformToNoRtl(text) },
                            isHappen = notNullEvent.eventDate
                                ?.let { date -> DateTimeInteractor.isHappen(date) } ?: false,
                            eventDateRemainsText = notNullEvent.eventDate
                                ?.let { date -> with(DateTimeInteractor) { date.toPeriodBefore() } } ?: "",
                            actualColor = {
                                when (notNullEvent.isActualGood) {
                                    // The color is passed as a lambda, so it is read from
                                    // AppThemeParam when the UI calls it. A null isActualGood
                                    // keeps the neutral headline color, and true or false select
                                    // the positive or negative accent.
                                    null -> AppThemeParam.colors.textHeadline
                                    true -> AppThemeParam.colors.accentPositive
                                    false -> AppThemeParam.colors.accentNegative
                                }
                            },
                            actualText = notNullEvent.actualFormatted ?: "--",
                            predictText = notNullEvent.predictFormatted ?: "--",
                            previousText = notNullEvent.previousFormatted ?: "--",
                            volatility = notNullEvent.volatility.mapToVolatilityUiState(),
                        )
                    } ?: initUiState()
                    // Content stays blocked for users without premium analytics access and gold status
                    dataState.copy(isBlocking = isCheckBlockContent && !userDataStoreInteractor.isShowPremiumAnalytics() && !accountStateInteractor.isGold())
                }
            }
        }
    }

    /**
     * This is the only public entry point for user actions. Because the when is exhaustive over
     * EventDetailsScreenUiAction, every action the type defines needs a branch here.
     */
    fun processAction(action: EventDetailsScreenUiAction) {
        when (action) {
            EventDetailsScreenUiAction.OnRefresh -> onRefresh()
            EventDetailsScreenUiAction.OnGoldStateScreen -> {
                // The audit event is recorded before the coordinator navigates to the gold status
                // screen.
                audit.onClickGoldDialogState()
                coordinatorInteractor.navigateToGoldStatusScreen()
            }

            // Back navigation goes through the coordinator's navigate object instead of a direct
            // call.
            EventDetailsScreenUiAction.OnBack -> coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }
}
