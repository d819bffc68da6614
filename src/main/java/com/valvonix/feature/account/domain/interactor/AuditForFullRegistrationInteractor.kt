/*
 * Sends the analytics events of the full registration screen: staying on demo, requesting full
 * access, the country picker and per-field edit steps. Every event carries this screen's name as
 * its source, through the from field or, in one case, by reading the screen enum directly. Clicks
 * go through sendEventClicked; the screen-open and field-step events build a NAME/FROM arrayMapOf
 * and go through sendEvent.
 */
package com.valvonix.feature.account.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForFullRegistrationInteractor {
    private val analyticsInteractor = AnalyticsInteractor
    /**
     * Source screen name for all events except the country change, which reads the same enum entry
     * directly.
     */
    private val from = AnalyticsPropertyScreen.FULL_REGISTRATION_SCREEN.screenNameUniversal


    fun onClickStayDemoAccess() {
        analyticsInteractor.sendEventClicked(
            "stay_demo_access",
            from = from
        )
    }


    /**
     * The entered name, surname, phone number and country are all sent as extra properties,
     * exactly as passed.
     */
    fun onClickGetFullAccessEvent(
        regName: String,
        regSurname: String,
        phoneNumber: String,
        country: String
    ) {
        analyticsInteractor.sendEventClicked(
            name = "Open New Trading Account",
            from = from,
            extraProperties = listOf(
                AnalyticsFields.REG_NAME.value to regName,
                AnalyticsFields.REG_SURNAME.value to regSurname,
                AnalyticsFields.PHONE_NUMBER.value to phoneNumber,
                AnalyticsFields.COUNTRY.value to country
            )
        )
    }

    fun countryListClosedEvent(country: String) {
        analyticsInteractor.sendEventClicked(
            "Country List Closed",
            from,
            listOf(
                AnalyticsFields.COUNTRY.value to country
            )
        )
    }

    /**
     * Sent as OPEN_SCREEN rather than EVENT, with the currentCountry passed in by the caller.
     */
    fun registrationOnCountryCodeOpenEvent(currentCountry: String) {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Country List",
                AnalyticsFields.FROM.value to from,
                AnalyticsFields.CURRENT_COUNTRY.value to currentCountry
            )
        )
    }

    /**
     * Carries both ISO codes so that one event holds both the old and the new country.
     */
    fun registrationOnCountryCodeClickEvent(oldCountryCodeISO: String, newCountryCodeISO: String) {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Change Country",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.FULL_REGISTRATION_SCREEN.screenNameUniversal,
                AnalyticsFields.OLD_COUNTRY.value to oldCountryCodeISO,
                AnalyticsFields.NEW_COUNTRY.value to newCountryCodeISO
            )
        )
    }

    /**
     * The three step events record only which field changed, never its value; the step numbers 1
     * to 3 are part of the event names.
     */
    fun onChangeNameEvent() {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "reg_step_1_name",
                AnalyticsFields.FROM.value to from
            )
        )
    }

    fun onChangeLastNameEvent() {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "reg_step_2_surname",
                AnalyticsFields.FROM.value to from
            )
        )
    }

    fun onChangePhoneEvent() {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "reg_step_3_phone_number",
                AnalyticsFields.FROM.value to from
            )
        )
    }


}
