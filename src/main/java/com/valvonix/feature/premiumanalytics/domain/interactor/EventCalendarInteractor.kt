/*
 * Sits between the economic-calendar screen and its filter and event repositories. It exposes each
 * filter as a flow, writes the date and volatility filters back, and turns filter values into
 * display labels through string resources. The paged event list is rebuilt from the current
 * volatility, date and country filters each time any of them emits. Every event that passes
 * through the paging stream is stored in the event repository by id, so per-id lookups see only
 * events a page has already delivered.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendar
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterCountryRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterDateRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterVolatilityRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.paging.EventCalendarPagingSource
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class EventCalendarInteractor {
    private val resourceInteractor = ResourceInteractor()
    /**
     * Referenced without a constructor call, so this repository and the event repository below are
     * single objects shared by every interactor. The date and volatility repositories are new
     * instances for each interactor.
     */
    private val eventCalendarFilterCountryRepository = EventCalendarFilterCountryRepository
    private val eventCalendarFilterDateRepository = EventCalendarFilterDateRepository()
    private val eventCalendarFilterVolatilityRepository = EventCalendarFilterVolatilityRepository()
    private val eventCalendarRepository = EventCalendarRepository

    val eventCalendarFilterCountryFlow: Flow<List<String>>
        get() = eventCalendarFilterCountryRepository.getFilterFlow()

    /**
     * Suspends until the date filter flow emits once, then returns that value. It yields null only
     * if the flow completes without emitting.
     */
    suspend fun getEventCalendarFilterDate(): EventCalendarFilterDate? =
        eventCalendarFilterDateRepository.getFilterFlow().firstOrNull()

    val eventCalendarFilterDateFlow: Flow<EventCalendarFilterDate>
        get() = eventCalendarFilterDateRepository.getFilterFlow()

    val eventCalendarFilterVolatilityFlow: Flow<List<EventCalendarFilterVolatility>>
        get() = eventCalendarFilterVolatilityRepository.getFilterFlow()

    /**
     * The returned StateFlow is fed by the caching step in the paging flow, so an id whose event
     * has not yet been paged in has no entry added here.
     */
    fun getEventCalendarFlow(eventId: String): StateFlow<EventCalendar?> =
        eventCalendarRepository.getDataFlow(eventId)

    /**
     * combine emits only after all three filter flows have emitted at least once. flatMapLatest
     * then drops the previous Pager's stream whenever any filter changes, so stale pages stop
     * loading. The config asks for 10 items first and 15 per later page, and fetches the next page
     * when within 1 item of the loaded end. The paging source takes its arguments as volatility,
     * country, date, which is not the combine order.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val eventCalendarPagingFlow: Flow<PagingData<EventCalendar>>
        get() = combine(
            eventCalendarFilterVolatilityRepository.getFilterFlow(),
            eventCalendarFilterDateRepository.getFilterFlow(),
            eventCalendarFilterCountryRepository.getFilterFlow()
        ) { eventCalendarFilterVolatility, eventCalendarFilterDate, eventCalendarFilterCountry ->
            Triple(eventCalendarFilterVolatility, eventCalendarFilterDate, eventCalendarFilterCountry)
        }.flatMapLatest { triple ->
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    initialLoadSize = 10
                ),
                pagingSourceFactory = {
                    EventCalendarPagingSource(triple.first, triple.third, triple.second)
                }
            ).flow.map { pagingData ->
                // Cache every loaded event so it can be observed by id later
                pagingData.map {
                    // Runs as each item of a loaded page is transformed, so the cache fills page
                    // by page rather than all at once.
                    eventCalendarRepository.addData(it.id, it)
                    it
                }
            }
        }

    /**
     * The resource string is formatted with one argument: the localized all-title when the list
     * holds "ALL", otherwise the count. For example, ["US", "EU"] formats with 2, and an empty
     * list formats with 0.
     */
    fun mapEventCalendarFilterCountryToName(filterCountry: List<String>): String =
        resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_country).format(
            if (filterCountry.contains("ALL")) {
                // "ALL" takes priority, so ["ALL", "US"] still shows the all-title rather than 2.
                resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_all_title)
            } else {
                filterCountry.size
            }
        )

    /**
     * Because this when is an expression with no else branch, adding a date constant will not
     * compile until a label is added here.
     */
    fun mapEventCalendarFilterDateToName(filterDate: EventCalendarFilterDate): String =
        when (filterDate) {
            EventCalendarFilterDate.TODAY -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_today)
            EventCalendarFilterDate.TOMORROW -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_tomorrow)
            EventCalendarFilterDate.TODAY_AND_TOMORROW ->
                resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_today_and_tomorrow)

            EventCalendarFilterDate.YESTERDAY -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_yesterday)
            EventCalendarFilterDate.LAST_WEEK -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_last_week)
            EventCalendarFilterDate.THIS_WEEK -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_this_week)
            EventCalendarFilterDate.NEXT_WEEK -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_date_next_week)
        }

    /**
     * Like the date mapping, the volatility mapping must gain a branch for any new volatility
     * constant.
     */
    fun mapEventCalendarFilterVolatilityToName(filterVolatility: EventCalendarFilterVolatility): String =
        when (filterVolatility) {
            EventCalendarFilterVolatility.HIGH -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_volatility_high)
            EventCalendarFilterVolatility.MEDIUM -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_volatility_medium)
            EventCalendarFilterVolatility.LOW -> resourceInteractor.getStringResource(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_filter_volatility_low)
        }

    /**
     * When the repository's flow emits the stored value, the paging flow above restarts with a
     * fresh Pager.
     */
    suspend fun setEventCalendarFilterDate(value: EventCalendarFilterDate) {
        eventCalendarFilterDateRepository.setFilter(value)
    }

    /**
     * The whole selection replaces the previous one; the paging flow restarts when the volatility
     * flow emits the new list.
     */
    suspend fun setEventCalendarFilterVolatility(value: List<EventCalendarFilterVolatility>) {
        eventCalendarFilterVolatilityRepository.setFilter(value)
    }
}
