/*
 * Checks that the economic calendar's date, volatility and country filters survive a new
 * EventCalendarInteractor, and that empty or unreadable stored values resolve to fallbacks. Values
 * go in through the interactor, through EventCalendarFilterCountryRepository, or straight into
 * PremiumAnalyticDataStoreRepository's raw strings. Each is checked as the first value of an
 * interactor's filter flow. The first test clears the store before it reads the defaults. The
 * second does not clear it, so each of its assertions covers only a value it has just written.
 */
package com.valvonix.content

import com.valvonix.StandInTest
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility.HIGH
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility.LOW
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility.MEDIUM
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterCountryRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The economic calendar's filters as the app stores them between visits, and their fallbacks. */
@RunWith(RobolectricTestRunner::class)
class EconomicCalendarFilterRulesTest : StandInTest() {

    @Test
    fun filtersKeptBetweenVisitsElseDefaults() = runBlocking {
        val store = PremiumAnalyticDataStoreRepository()
        // Clearing first keeps the default assertions independent of anything an earlier test left
        // in the store.
        store.clean()
        val first = EventCalendarInteractor()
        assertEquals(EventCalendarFilterDate.TODAY_AND_TOMORROW, first.eventCalendarFilterDateFlow.first())
        assertEquals(listOf(MEDIUM, HIGH), first.eventCalendarFilterVolatilityFlow.first())
        // Only the count of default countries is checked, not which codes they are.
        assertEquals(10, first.eventCalendarFilterCountryFlow.first().size)

        first.setEventCalendarFilterDate(EventCalendarFilterDate.NEXT_WEEK)
        first.setEventCalendarFilterVolatility(listOf(HIGH, LOW))
        // Countries are saved through the repository's own setter rather than the interactor, so
        // the next interactor has to read them back from storage like the other two filters.
        EventCalendarFilterCountryRepository.setFilter(listOf("US", "JP"))
        // the next visit's interactor reads what was saved
        val next = EventCalendarInteractor()
        assertEquals(EventCalendarFilterDate.NEXT_WEEK, next.eventCalendarFilterDateFlow.first())
        assertEquals(listOf(HIGH, LOW), next.eventCalendarFilterVolatilityFlow.first())
        assertEquals(listOf("US", "JP"), next.eventCalendarFilterCountryFlow.first())
    }

    @Test
    fun emptyOrUnknownChoicesFallBack() = runBlocking {
        val store = PremiumAnalyticDataStoreRepository()
        val calendar = EventCalendarInteractor()
        // no volatility ticked reads back as the default pair; unknown names are dropped
        calendar.setEventCalendarFilterVolatility(emptyList())
        assertEquals(listOf(MEDIUM, HIGH), calendar.eventCalendarFilterVolatilityFlow.first())
        // Writing the raw comma-joined string bypasses the typed setter; of the two names only LOW
        // is one of the imported volatility values, and the read is expected to drop EXTREME.
        store.volatilityFilter().set("LOW,EXTREME")
        assertEquals(listOf(LOW), calendar.eventCalendarFilterVolatilityFlow.first())
        // A date name that matches no EventCalendarFilterDate is expected to read back as
        // TODAY_AND_TOMORROW, the same value the defaults give.
        store.dateFilter().set("FORTNIGHT")
        assertEquals(EventCalendarFilterDate.TODAY_AND_TOMORROW, calendar.eventCalendarFilterDateFlow.first())
        // all countries, and empty entries dropped
        EventCalendarFilterCountryRepository.setFilterAll()
        // Selecting all countries is expected to be stored and read as the single entry ALL, not
        // as a list of every code.
        assertEquals(listOf("ALL"), calendar.eventCalendarFilterCountryFlow.first())
        // The empty segment between the two commas is expected to be dropped, leaving two codes.
        store.countryFilter().set("US,,JP")
        assertEquals(listOf("US", "JP"), calendar.eventCalendarFilterCountryFlow.first())
    }
}
