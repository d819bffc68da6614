/*
 * Reports actions and outcomes on the enable-2FA screen to analytics, with each method sending one
 * event under a fixed name and tagged with that screen's name as its source. Screen opens and code
 * results go through sendEvent with a name/from map. Clicks and code input go through
 * sendEventClicked. The class keeps no state beyond its two fields, so callers may invoke the
 * methods in any order and any number of times.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa.domain

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForEnable2FaScreenInteractor {

    private val analyticsInteractor = AnalyticsInteractor
    /**
     * Resolved once per instance and reused as the FROM value of every event in this class.
     */
    private val enable2FaScreen = AnalyticsPropertyScreen.ENABLED_2_FA_SCREEN.screenNameUniversal

    /**
     * Sent as an OPEN_SCREEN event, so showing the wrong-code sheet counts as a screen view, not a
     * click.
     */
    fun onShowInfoBottomSheetEvent() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "Wrong 2FA code",
                AnalyticsFields.FROM.value to enable2FaScreen
            )
        )
    }

    fun onStatusCodeErrorEvent() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "code_error",
                AnalyticsFields.FROM.value to enable2FaScreen
            )
        )
    }

    fun onClickCopyKeyEvent() {
        analyticsInteractor.sendEventClicked(
            name = "Copy Secret Key",
            from = enable2FaScreen
        )
    }

    fun onClickGoogleAuthenticatorEvent() {
        analyticsInteractor.sendEventClicked(
            name = "Download Google Auth",
            from = enable2FaScreen
        )
    }

    fun onCodeEnteringEvent() {
        analyticsInteractor.sendEventClicked(
            name = "code_input",
            from = enable2FaScreen
        )
    }

    fun onSendCodeEvent() {
        analyticsInteractor.sendEventClicked(
            name = "code_sent",
            from = enable2FaScreen
        )
    }

    /**
     * Matches onStatusCodeErrorEvent in event type and source; only the name differs, so the two
     * results can be told apart.
     */
    fun onStatusCodeSuccessEvent() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "code_success",
                AnalyticsFields.FROM.value to enable2FaScreen
            )
        )
    }
}
