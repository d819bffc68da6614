/*
 * Sends analytics for 2FA state changes, with each method firing one event under a fixed name. The
 * success-enabled event and the toggle click use the TWO_FA_AUTH_SCREEN name as their source.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa.domain

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForTwoFaAuthScreenInteractor {

    private val analyticsInteractor = AnalyticsInteractor
    private val twoFaAuthScreen = AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN.screenNameUniversal

    fun onShowSuccessEnabled2FaEvent() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "Successful 2FA",
                AnalyticsFields.FROM.value to twoFaAuthScreen
            )
        )
    }

    /**
     * Unlike the other methods, this one uses a literal screen label as FROM instead of
     * twoFaAuthScreen.
     */
    fun onShowSuccessDisabled2FaEvent() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "2FA disabled",
                AnalyticsFields.FROM.value to "Set 2FA Screen"
            )
        )
    }

    /**
     * The flag is sent as the extra "state" property: true gives "enable" and false gives
     * "disable", while the name and source stay the same.
     */
    fun onClickChange2FaEvent(is2FaTurnOn: Boolean) {
        val changeState = if (is2FaTurnOn) {
            "enable"
        } else {
            "disable"
        }

        analyticsInteractor.sendEventClicked(
            name = "Set 2FA",
            from = twoFaAuthScreen,
            extraProperties = listOf(
                "state" to changeState,
            )
        )
    }
}
