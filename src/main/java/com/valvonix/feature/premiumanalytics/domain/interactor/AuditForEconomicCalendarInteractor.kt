/*
 * Sends analytics events for the economic calendar list screen and for its date, impact and
 * country filter sheets, handing each one to the shared AnalyticsInteractor object. Opening a
 * sheet goes through sendEvent with OPEN_SCREEN and a map keyed by NAME, FROM and TYPE, while
 * every click goes through sendEventClicked with an event name, the list screen as source and a
 * list of extra pairs. Apply methods report one toggled option at a time, and save methods report
 * the whole selection as one string. The class keeps no state apart from a constant type label, so
 * its methods can be called in any order.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility

class AuditForEconomicCalendarInteractor {

    private val analyticsInteractor = AnalyticsInteractor
    /**
     * Type label that every event here carries, except the preview block click.
     */
    private val economicCalendarType = "Economy calendar"

    /**
     * Sends only the event name, with no source screen and no type label, unlike the other clicks
     * in this class.
     */
    fun economicCalendarPreviewBlockOnClick() {
        analyticsInteractor.sendEventClicked(
            "economy_calendar"
        )
    }

    /**
     * NAME "filter_time" is the same string that economicCalendarListOnClickTimeFilter sends as
     * its click event name.
     */
    fun eventCalendarFilterDateBottomSheetOnOpen() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "filter_time",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }

    /**
     * Sends the enum constant's name, so a constant declared as TODAY is reported as
     * "filter_time_value" to "TODAY".
     */
    fun eventCalendarFilterDateBottomSheetApply(filterDate: EventCalendarFilterDate) {
        analyticsInteractor.sendEventClicked(
            "filter_time_apply",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_time_value" to filterDate.name
            )
        )
    }

    /**
     * Builds the same parameters as the apply method; only the event name "filter_time_confirm"
     * differs.
     */
    fun eventCalendarFilterDateBottomSheetSave(filterDate: EventCalendarFilterDate) {
        analyticsInteractor.sendEventClicked(
            "filter_time_confirm",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_time_value" to filterDate.name
            )
        )
    }

    /**
     * Same shape as the date sheet open event, with NAME set to "filter_impact".
     */
    fun eventCalendarFilterVolatilityBottomSheetOnOpen() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "filter_impact",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }


    /**
     * The state is sent as a string, so checking an option sends "1" and unchecking it sends "0".
     */
    fun eventCalendarFilterVolatilityBottomSheetApply(
        filterVolatility: EventCalendarFilterVolatility,
        isChecked: Boolean,
    ) {
        analyticsInteractor.sendEventClicked(
            "filter_impact_apply",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_impact_value" to filterVolatility.name,
                "state" to if (isChecked) "1" else "0"
            )
        )
    }

    /**
     * The selection is sent through List.toString, which puts each element's toString inside
     * brackets separated by ", "; an empty list is sent as "[]".
     */
    fun eventCalendarFilterVolatilityBottomSheetSave(filterVolatilityList: List<EventCalendarFilterVolatility>) {
        analyticsInteractor.sendEventClicked(
            "filter_impact_confirm",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_impact_value" to filterVolatilityList.toString()
            )
        )
    }

    /**
     * Sent when the country search field gains focus and carries only the type label.
     */
    fun eventCalendarFilterCountryBottomSheetOnFocusSearch() {
        analyticsInteractor.sendEventClicked(
            "filter_countries_focus",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }

    /**
     * The ISO string is sent as given, with the same "1"/"0" state encoding as the impact toggle.
     */
    fun eventCalendarFilterCountryBottomSheetApply(
        filterCountryISO: String,
        isChecked: Boolean
    ) {
        analyticsInteractor.sendEventClicked(
            "filter_countries_apply",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_countries_value" to filterCountryISO,
                "state" to if (isChecked) "1" else "0"
            )
        )
    }

    /**
     * For example, listOf("US", "DE") is sent as "[US, DE]".
     */
    fun eventCalendarFilterCountryBottomSheetSave(filterCountryList: List<String>) {
        analyticsInteractor.sendEventClicked(
            "filter_countries_confirm",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType,
                "filter_countries_value" to filterCountryList.toString()
            )
        )
    }

    /**
     * The three list-screen filter clicks differ only in their event name, and each carries only
     * the type label.
     */
    fun economicCalendarListOnClickTimeFilter() {
        analyticsInteractor.sendEventClicked(
            "filter_time",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }

    fun economicCalendarListOnClickVolatilityFilter() {
        analyticsInteractor.sendEventClicked(
            "filter_impact",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }

    fun economicCalendarListOnClickCountryFilter() {
        analyticsInteractor.sendEventClicked(
            "filter_countries",
            AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN.screenNameUniversal,
            listOf(
                AnalyticsFields.TYPE.value to economicCalendarType
            )
        )
    }
}
