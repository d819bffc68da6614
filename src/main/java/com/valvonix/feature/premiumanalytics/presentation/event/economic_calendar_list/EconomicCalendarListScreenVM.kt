/*
 * Drives the economic calendar list screen by publishing one state flow that holds the loading
 * flags, the filter tabs and a paged event list with date headers placed between days. On creation
 * it starts a country-filter update and subscribes to the three filter flows of the event calendar
 * interactor, rebuilding the tabs whenever any of them emits. Reload and pull-to-refresh swap in a
 * newly built paging flow, and refresh also raises a flag that the screen clears through the end
 * callback. Tab clicks record an audit event before asking the coordinator to open a filter screen
 * or bottom sheet.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.domain.util.interactor.StringInteractor
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterCountryListInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

class EconomicCalendarListScreenVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val eventCalendarInteractor = EventCalendarInteractor()
    private val stringInteractor = StringInteractor()
    private val filterCountryListInteractor = FilterCountryListInteractor()

    private val audit = AuditForEconomicCalendarInteractor()

    /**
     * Declared after the interactor fields on purpose: initUiState already reads
     * eventCalendarInteractor through initEventItemsPagingDataFlow, so moving this above them
     * would hit an uninitialized field.
     */
    private val _uiStateFlow: MutableStateFlow<EconomicCalendarListScreenUiState> = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Runs after all property initializers, so _uiStateFlow exists before subscribeRelatedData
     * updates it; the country update runs in its own coroutine and the subscription does not wait
     * for it.
     */
    init {
        viewModelScope.launch {
            filterCountryListInteractor.updateFilterCountryIfNeed()
        }
        subscribeRelatedData()
    }

    /**
     * Every call builds a separate flow from the interactor's paging flow and caches its pages in
     * viewModelScope, so the screen can collect it again without reloading while the view model
     * lives.
     */
    private fun initEventItemsPagingDataFlow() = eventCalendarInteractor.eventCalendarPagingFlow.map { pagingData ->
        pagingData
            .map { EventCalendarItem.Item(it) }
            // Date headers: one before the first item and one wherever the day changes
            .insertSeparators<EventCalendarItem.Item, EventCalendarItem> { before, after ->
                when {
                    // Start of the list: the first item always gets a header without top padding,
                    // labelled with that item's date.
                    before == null && after != null -> {
                        val eventCalendar = (after as? EventCalendarItem.Item)?.eventCalendar
                        if (eventCalendar != null) {
                            EventCalendarItem.Header(
                                isNeedTopPadding = false,
                                createdFormatted = headerDateFormatted(eventCalendar.eventDate)
                            )
                        } else null
                    }

                    // Between two items the days are compared as toStringForUi4 strings; when they
                    // differ, a padded header labelled with the later item's date goes in between,
                    // otherwise nothing is inserted. The end of the list (after is null) falls
                    // through to else and gets no separator.
                    before != null && after != null -> {
                        val eventCalendar = (before as? EventCalendarItem.Item)?.eventCalendar
                        if (eventCalendar != null) {
                            val eventCalendarAfter = (after as? EventCalendarItem.Item)?.eventCalendar
                            if (eventCalendarAfter != null) {
                                val currentDate = with(DateTimeInteractor) { eventCalendar.eventDate.toStringForUi4() }
                                val nextDate = with(DateTimeInteractor) { eventCalendarAfter.eventDate.toStringForUi4() }
                                if (currentDate != nextDate) {
                                    EventCalendarItem.Header(
                                        isNeedTopPadding = true,
                                        createdFormatted = headerDateFormatted(eventCalendarAfter.eventDate)
                                    )
                                } else null
                            } else null
                        } else null
                    }

                    else -> null
                }
            }
    }.cachedIn(viewModelScope)

    /**
     * Starts in skeleton mode with no tabs; the tabs appear only after subscribeRelatedData has a
     * value from all three filter flows.
     */
    private fun initUiState() = EconomicCalendarListScreenUiState(
        isLoading = false,
        isNeedShowRefresh = false,
        isSkeleton = true,
        isError = false,
        enabled = true,
        filterTabs = listOf(),
        eventItemsPagingDataFlow = initEventItemsPagingDataFlow(),
        onBack = ::onBack,
        onClickReload = ::onClickReload,
        onRefreshStart = ::onRefreshStart,
        onRefreshEnd = ::onRefreshEnd,
    )

    private fun getFilterTabs(
        filterDate: EventCalendarFilterDate,
        filterVolatility: List<EventCalendarFilterVolatility>,
        filterCountry: List<String>
    ): List<FilterTab> {
        // The tab order is volatility, then date, then country, and only the date tab shows the
        // clock icon.
        return listOf(
            FilterTab(
                tabTitle = if (filterVolatility.isNotEmpty()) {
                    // Selected volatilities are joined in list order, so two selections give their
                    // two names separated by a comma and a space; an empty selection shows the
                    // "all" title instead.
                    filterVolatility.joinToString(
                        separator = ", ",
                        transform = { eventCalendarInteractor.mapEventCalendarFilterVolatilityToName(it) }
                    )
                } else {
                    resourceInteractor.getStringResource(R.string.economic_calendar_filter_all_title)
                },
                onClick = ::onClickFilterVolatility
            ),
            FilterTab(
                tabTitle = eventCalendarInteractor.mapEventCalendarFilterDateToName(filterDate),
                isNeedShowClockIcon = true,
                onClick = ::onClickFilterDate
            ),
            FilterTab(
                tabTitle = eventCalendarInteractor.mapEventCalendarFilterCountryToName(filterCountry),
                onClick = ::onClickFilterCountry
            )
        )
    }

    private fun headerDateFormatted(date: Date): String {
        // The date text is passed through transformToNoRtl before it is used as a header label.
        return stringInteractor.transformToNoRtl(with(DateTimeInteractor) { date.toStringForUi5() })
    }

    private fun onBack() {
        viewModelScope.launch {
            // Navigation goes through the coordinator, which is asked for the back screen object
            // from a coroutine.
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickFilterCountry() {
        viewModelScope.launch {
            // The audit call and the navigation run in this order inside one coroutine, unlike the
            // date and volatility handlers, which call both directly on the caller's thread.
            audit.economicCalendarListOnClickCountryFilter()
            coordinatorInteractor.setNavigateObject(ComposeScreen.EventCalendarFilterCountryScreen)
        }
    }

    private fun onClickFilterDate() {
        audit.economicCalendarListOnClickTimeFilter()
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.EventCalendarFilterDateBottomSheet)
    }

    private fun onClickFilterVolatility() {
        audit.economicCalendarListOnClickVolatilityFilter()
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.EventCalendarFilterVolatilityBottomSheet)
    }

    private fun onClickReload() {
        // Only the paging flow is replaced, and the skeleton and error flags stay as they were, so
        // the screen must start collecting the new flow to see reloaded data.
        _uiStateFlow.update { state ->
            state.copy(
                eventItemsPagingDataFlow = initEventItemsPagingDataFlow()
            )
        }
    }

    private fun onRefreshEnd() {
        // Clears only the refresh flag and keeps the current paging flow.
        _uiStateFlow.update { state ->
            state.copy(
                isNeedShowRefresh = false
            )
        }
    }

    private fun onRefreshStart() {
        // The flag and the new paging flow are set in one atomic update, so collectors never see
        // one change without the other.
        _uiStateFlow.update { state ->
            state.copy(
                isNeedShowRefresh = true,
                eventItemsPagingDataFlow = initEventItemsPagingDataFlow()
            )
        }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            // combine emits only after each of the three filter flows has produced a value, then
            // again on every later change to any of them, which passes the latest trio into the
            // tab list.
            combine(
                eventCalendarInteractor.eventCalendarFilterDateFlow,
                eventCalendarInteractor.eventCalendarFilterVolatilityFlow,
                eventCalendarInteractor.eventCalendarFilterCountryFlow,
                ::Triple
            ).collectLatest { triple: Triple<EventCalendarFilterDate, List<EventCalendarFilterVolatility>, List<String>> ->
                val filterDate = triple.first
                val filterVolatility = triple.second
                val filterCountry = triple.third
                // Only filterTabs is replaced, so a filter change does not touch the paging flow
                // or the loading flags.
                _uiStateFlow.update { state ->
                    state.copy(
                        filterTabs = getFilterTabs(
                            filterDate = filterDate,
                            filterVolatility = filterVolatility,
                            filterCountry = filterCountry
                        )
                    )
                }
            }
        }
    }
}
