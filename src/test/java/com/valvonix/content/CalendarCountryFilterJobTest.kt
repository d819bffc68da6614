/*
 * Seeds two high-volatility events, US and JP, clears the saved premium-analytics filters, and
 * signs in before launch. Screens are reached through CoordinatorInteractor. Since the filter rows
 * can't be clicked here, the test calls the view models' handlers directly. It then checks the
 * saved country list through EventCalendarInteractor and in the calendar's text.
 */
package com.valvonix.content

import com.valvonix.signIn
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenVM
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The economic calendar's country filter from the app's start: one country picked and saved narrows the calendar. */
@RunWith(RobolectricTestRunner::class)
class CalendarCountryFilterJobTest : StandInTest() {
    private val coordinator = CoordinatorInteractor()
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun countryPickedAndSavedNarrowsTheCalendar() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        // Event times are Unix seconds: soon is now plus 600 s, and the JP event comes 60 s after
        // it.
        val soon = System.currentTimeMillis() / 1000 + 600
        PremiumAnalyticsEndpoints.addEvent("US CPI", soon, "USD", country = "US", volatility = "high")
        PremiumAnalyticsEndpoints.addEvent("JP trade balance", soon + 60, "JPY", country = "JP", volatility = "high")
        // Clearing the store first makes the calendar start from its defaults, not from a country
        // list saved by an earlier test.
        runBlocking { PremiumAnalyticDataStoreRepository().clean() }
        signIn(email)
        val launcher = Launcher().start()

        coordinator.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
        launcher.await("both events") { "US CPI" in it && "JP trade balance" in it }
        coordinator.setNavigateObject(ComposeScreen.EventCalendarFilterCountryScreen)
        launcher.await("the country filter") { string(R.string.economic_calendar_filter_country_screen_btn_save) in it }

        // what the screen's switch and the JP row's selector call (the rows do not lay out under Robolectric):
        // none, then JP; then save, which goes back
        val scope = CoroutineScope(Dispatchers.Main)
        val screen = EventCalendarFilterCountryScreenVM()
        // The handlers are called only once the screen's state lists JP among its country codes.
        launcher.await("the countries' codes") { "JP" in screen.uiStateFlow.value.countryCodes }.run()
        // Each handler is read from the current uiStateFlow value, and launcher.run() between the
        // calls lets the state update before the next one is taken.
        screen.uiStateFlow.value.onClickCheckAllCountries(false)
        launcher.run()
        FilterCountryWithToggleItemVM(scope, "JP", true).uiStateFlow.value.onClickCheck()
        launcher.run()
        screen.uiStateFlow.value.onClickSave()
        launcher.run()
        scope.cancel()
        assertEquals(listOf("JP"), runBlocking { EventCalendarInteractor().eventCalendarFilterCountryFlow.first() })

        coordinator.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
        launcher.await("the JP event") { "JP trade balance" in it }
        // The US event's absence is checked only after the JP event has appeared, so an unloaded
        // list can't make it pass.
        assertFalse("US CPI" in launcher.texts())
    }
}
